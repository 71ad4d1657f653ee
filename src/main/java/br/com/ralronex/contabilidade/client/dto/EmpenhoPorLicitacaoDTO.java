package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Totals of the empenhos of one bidding (licitacao): committed, cancelled, liquidated, retained, paid and left to pay.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoPorLicitacaoDTO {

    private BigDecimal empenhado;
    private BigDecimal anulado;
    private BigDecimal liquidado;
    private BigDecimal retido;
    private BigDecimal pago;
    private BigDecimal aPagar;
}
