/*
 * Carries an almoxarifado item's state as an outbox payload and entity event keyed by a String id.
 * getAggregateType reports the class-wide AGGREGATE_TYPE value. Lombok generates the accessors, a
 * builder and both constructors.
 */
package br.com.ralronex.almoxarifado.dto;

import br.com.ralronex.outbox.domain.EntityEvent;
import br.com.ralronex.outbox.domain.Payload;

import java.time.LocalDateTime;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ALMItemPayload implements Payload, EntityEvent<String> {

    public static String AGGREGATE_TYPE = "ALMOXARIFADO_ITEM";

    /**
     * Only id takes part in equals and hashCode, so two payloads with the same id compare equal
     * even when their other fields differ.
     */
    @ToString.Include
    @EqualsAndHashCode.Include
    private String id;
    /**
     * Along with id, codigoNumerico is the only field toString prints.
     */
    @ToString.Include
    private Long codigoNumerico;
    private String descricao;
    private String especificacao;
    private Boolean ativo;
    private LocalDateTime dataCriacao;
    private LocalDateTime dataAlteracao;
    private Classificacao classificacao;
    private UnidadeMedida unidadeMedida;
    private Long govCodigoClasse;
    private Long govCodigoPdm;
    private String govDescricaoItem;

    /**
     * Reads the shared static field, so every instance reports the same aggregate type.
     */
    public String getAggregateType(){
        return AGGREGATE_TYPE;
    };

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @ToString(onlyExplicitlyIncluded = true)
    @EqualsAndHashCode(onlyExplicitlyIncluded = true)
    public static class Classificacao {
        /**
         * Only id drives this nested type's equality and toString.
         */
        @ToString.Include
        @EqualsAndHashCode.Include
        private Long id;
        private String descricao;
        private String codigoClassificacao;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @ToString(onlyExplicitlyIncluded = true)
    @EqualsAndHashCode(onlyExplicitlyIncluded = true)
    public static class UnidadeMedida{
        /**
         * Equality and toString use only this id, as in Classificacao.
         */
        @ToString.Include
        @EqualsAndHashCode.Include
        private String id;
        private String descricao;
    }
}
