package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Allocation amounts up to the period: initial and updated budget, committed, liquidated and paid.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DotacaoSaldoValoresDTO {

    private BigDecimal saldoInicial;
    private BigDecimal saldoAtualizado;
    private BigDecimal saldoEmpenhado;
    private BigDecimal saldoLiquidado;
    private BigDecimal saldoPagoTotal;
}
