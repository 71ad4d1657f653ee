/*
 * Carries an item record, with its nested classification and unit of measure, as an object that
 * implements the outbox Payload and EntityEvent types. Lombok generates getters, setters, a
 * builder and both constructors for the outer and nested classes. At each level, equals and
 * hashCode use only the id, so two payloads with the same id are equal even when every other field
 * differs.
 */
package br.com.ralronex.almoxarifado.dto;

import br.com.ralronex.outbox.domain.EntityEvent;
import br.com.ralronex.outbox.domain.Payload;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
public class ALMItemPayload implements Payload, EntityEvent<String> {

    /**
     * getAggregateType reads this static field on each call, so reassigning it changes the value
     * every instance reports.
     */
    public static String AGGREGATE_TYPE = "ALMOXARIFADO_ITEM";

    @EqualsAndHashCode.Include
    @ToString.Include
    private String id;
    /**
     * Printed by toString next to id, but ignored by equals and hashCode.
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


    public String getAggregateType() {
        return AGGREGATE_TYPE;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(onlyExplicitlyIncluded = true)
    @ToString(onlyExplicitlyIncluded = true)
    public static class Classificacao {
        /**
         * The outer payload's equals never compares classificacao, so this id only matters when
         * classifications are compared directly.
         */
        @EqualsAndHashCode.Include
        @ToString.Include
        private Long id;
        private String descricao;
        private String codigoClassificacao;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(onlyExplicitlyIncluded = true)
    @ToString(onlyExplicitlyIncluded = true)
    public static class UnidadeMedida {
        /**
         * Sole field in UnidadeMedida's equality, hashCode and toString.
         */
        @EqualsAndHashCode.Include
        @ToString.Include
        private String id;
        private String descricao;
    }
}
