/*
 * Immutable totals of a paid-expense search: summed value and balance.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record PagamentoPortalDespesasPagasTotalDTO(
        BigDecimal valor,
        BigDecimal saldo
) {
}
