/*
 * Three BigDecimal amounts of a pending liquidation up to the period: the amount, its cancelled
 * part and the liquidated balance.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmLiquidacaoSaldoValoresDTO {

    private BigDecimal emLiquidacao;
    private BigDecimal emLiquidacaoAnulado;
    private BigDecimal saldoLiquidado;
}
