/*
 * Carries an ALMCentroCusto record as an outbox payload, with Lombok-generated accessors, builder
 * and constructors, and equality based on id alone. Its nested Entidade holds only an id, so the
 * payload points to the entity without describing it.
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
public class ALMCentroCustoPayload implements Payload, EntityEvent<Long> {

    /**
     * getAggregateType returns this field for every instance; because it is static and not final,
     * reassigning it affects all instances at once.
     */
    public static String AGGREGATE_TYPE = "ALMOXARIFADO_CENTRO_CUSTO";

    @EqualsAndHashCode.Include
    @ToString.Include
    private Long id;
    /**
     * toString prints this and id, but equality uses id alone, so two payloads with equal ids and
     * different centroCusto values are equal.
     */
    @ToString.Include
    private Long centroCusto;
    private Entidade entidade;
    private String descricao;
    private String orgao;
    private String unidade;
    private Boolean centroDeConsumo;
    private Boolean ativo;
    private LocalDateTime dataCriacao;
    private LocalDateTime dataAlteracao;

    public String getAggregateType() {
        return AGGREGATE_TYPE;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(onlyExplicitlyIncluded = true)
    @ToString(onlyExplicitlyIncluded = true)
    public static class Entidade {
        /**
         * Only field of Entidade, so it alone decides equality and the toString output.
         */
        @EqualsAndHashCode.Include
        @ToString.Include
        private Long id;
    }
}
