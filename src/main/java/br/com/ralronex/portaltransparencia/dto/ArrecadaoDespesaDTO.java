package br.com.ralronex.portaltransparencia.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Revenue collected and spending of one month, as the dashboard chart of the accounting service
 * gives them: collected, committed, settled and paid, plus transfers received and sent.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArrecadaoDespesaDTO {
    private Long mes;
    private BigDecimal arrecadado;
    private BigDecimal empenhado;
    private BigDecimal liquidado;
    private BigDecimal pago;
    private BigDecimal repassesRecebidos;
    private BigDecimal repassesEnviados;
}
