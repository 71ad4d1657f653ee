/*
 * Holds one month's empenhado, liquidado and pago amounts, filled either through the Lombok
 * constructors and setters or from a DotacaoSaldoMesDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoMesDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GastoDTO {
    private BigDecimal valorEmpenhado;
    private BigDecimal valorLiquidado;
    private BigDecimal valorPago;
    private Long mes;

    /**
     * Copies the month and three balances from getValores(); valorPago takes the total paid
     * balance, and a null getValores() throws NullPointerException.
     */
    public GastoDTO(DotacaoSaldoMesDTO dotacaoSaldoMes) {
        this.mes = dotacaoSaldoMes.getMes();
        this.valorEmpenhado = dotacaoSaldoMes.getValores().getSaldoEmpenhado();
        this.valorLiquidado = dotacaoSaldoMes.getValores().getSaldoLiquidado();
        this.valorPago = dotacaoSaldoMes.getValores().getSaldoPagoTotal();
    }
}
