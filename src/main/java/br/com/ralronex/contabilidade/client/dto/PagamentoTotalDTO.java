package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Totals of the payments that match a search: net value, paid balance and retained value.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PagamentoTotalDTO {

    private BigDecimal valorLiquido;
    private BigDecimal saldoPago;
    private BigDecimal valorRetido;
}
