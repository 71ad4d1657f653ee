/*
 * Keys each row by entity, exercicio, and empenho and liquidation numbers, then carries its dates,
 * text fields and three amounts.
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
 * One paid expense (despesa paga) as the portal lists it, already flattened by the accounting service.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PagamentoPortalDespesasPagasDTO {

    private Long entidade;
    private Long exercicio;
    private Long numeroEmpenho;
    /**
     * The liquidation's year, held apart from the empenho's exercicio above.
     */
    private Long exercicioLiquidacao;
    private Long numeroLiquidacao;
    private Long numeroCentral;
    private Long fonteRecursoCodigo;
    private String fonteRecursoDescricao;
    private LocalDate dataLiquidacao;
    private LocalDate dataVencimento;
    private LocalDate dataPagamento;
    /**
     * notasFiscais, fornecedor, licitacao and tipoLicitacao come as single display strings, not as
     * nested DTOs.
     */
    private String notasFiscais;
    private String fornecedor;
    private String licitacao;
    private String tipoLicitacao;
    private String observacao;
    private BigDecimal valorLiquido;
    /**
     * saldoPago and saldoPagoAnulado are kept apart; this class does not net one against the
     * other.
     */
    private BigDecimal saldoPago;
    private BigDecimal saldoPagoAnulado;
}
