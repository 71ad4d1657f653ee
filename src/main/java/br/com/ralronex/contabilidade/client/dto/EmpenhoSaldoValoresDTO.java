package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Amounts of one or more empenhos up to the period: empenhado, anulado, liquidado, retido, pago and what is left to pay
 * (empenhoPagar); the inscrito/cancelado/pago fields split restos a pagar into processados and nao processados.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoSaldoValoresDTO {

    private BigDecimal empenhado;
    private BigDecimal empenhadoAnulado;
    private BigDecimal saldoEmpenhado;
    private BigDecimal saldoAnulado;
    private BigDecimal saldoEmpenhadoLiquido;
    private BigDecimal saldoLiquidacao;
    private BigDecimal saldoRetido;
    private BigDecimal saldoPago;
    private BigDecimal empenhoPagar;
    private BigDecimal inscritoProcessado;
    private BigDecimal inscritoAProcessar;
    private BigDecimal saldoProcessadoCancelado;
    private BigDecimal saldoAProcessarCancelado;
    private BigDecimal saldoPagoProcessado;
    private BigDecimal saldoPagoAProcessar;
}
