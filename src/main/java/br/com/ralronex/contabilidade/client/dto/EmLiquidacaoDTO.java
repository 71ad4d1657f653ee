/*
 * A pending liquidation (em liquidacao) of an empenho, numbered within its exercicio, with a
 * responsible person, dates and running balances.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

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
public class EmLiquidacaoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private EmpenhoDTO empenho;
    private Long numeroEmLiquidacao;
    private ResponsavelDTO responsavel;
    private String complementoHistorico;
    private LocalDate dataEmLiquidacao;
    private LocalDate dataVencimento;
    /**
     * Balances come nested in EmLiquidacaoSaldoValoresDTO, the same movimentoAtePeriodo pattern
     * EmpenhoDTO uses.
     */
    private EmLiquidacaoSaldoValoresDTO movimentoAtePeriodo;
}
