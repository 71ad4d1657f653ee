/*
 * Flattened empenho line for the report: the item and its unit of measure are already
 * descriptions, not nested objects.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmpenhoItemReportPortalDTO(
        Long sequencia,
        BigDecimal quantidade,
        String unidadeMedidaDescricao,
        String itemDescricao,
        BigDecimal valorUnitario,
        BigDecimal subTotal
) {
}
