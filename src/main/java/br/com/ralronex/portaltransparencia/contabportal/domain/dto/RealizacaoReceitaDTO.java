package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One ledger entry of revenue collection: the posting, its date and description, the bank
 * account that received it and the amount (negative for deductions).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RealizacaoReceitaDTO {
    private Long lancamento;
    private LocalDate data;
    private String descricao;
    private String banco;
    private String agencia;
    private String conta;
    private BigDecimal valor;
}
