/*
 * One reconciliation of a bank account over the period dataInicial to dataFinal. It holds the
 * statement balance and the ledger balance side by side as BigDecimal values, so they can be
 * compared.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A bank reconciliation of one account over a period.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ConciliacaoBancariaDTO {

    private Long id;
    private ContaBancariaDTO contaBancaria;
    private LocalDate dataInicial;
    private LocalDate dataFinal;
    private BigDecimal saldoExtrato;
    private BigDecimal saldoContabil;
}
