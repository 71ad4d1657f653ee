/*
 * Holds the four summed commitment amounts. zero() gives a result with every total set to
 * BigDecimal.ZERO instead of null, usable as a starting value or for an empty result.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmendaParlamentarEmpenhoTotalDTO(
        BigDecimal valorTotalEmpenhado,
        BigDecimal valorTotalLiquidado,
        BigDecimal valorTotalRetido,
        BigDecimal valorTotalPago
) {
    /**
     * Each call builds a new instance through the Lombok builder.
     */
    public static EmendaParlamentarEmpenhoTotalDTO zero() {
        return EmendaParlamentarEmpenhoTotalDTO.builder()
                .valorTotalEmpenhado(BigDecimal.ZERO)
                .valorTotalLiquidado(BigDecimal.ZERO)
                .valorTotalRetido(BigDecimal.ZERO)
                .valorTotalPago(BigDecimal.ZERO)
                .build();
    }
}
