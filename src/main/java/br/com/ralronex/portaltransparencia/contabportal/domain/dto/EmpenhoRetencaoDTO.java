/*
 * Flattens one retention on a liquidation into a single row that pairs the empenho's identifiers
 * with the liquidation's number, date and the retained and reversed amounts. Lombok supplies
 * accessors, equals, hashCode, toString and the no-argument constructor alongside the mapping
 * constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.contabilidade.client.dto.ExtraOrcamentarioDTO;
import br.com.ralronex.contabilidade.client.dto.RetencaoLiquidacaoDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EmpenhoRetencaoDTO {

    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private String unidadeOrcamentaria;

    private Long exercicioLiquidacao;
    private Long noLiquidacao;
    private LocalDate data;
    private BigDecimal valor;
    private BigDecimal valorEstornado;
    private String descricao;

    public EmpenhoRetencaoDTO(RetencaoLiquidacaoDTO retencao,
            br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO liquidacao) {

        // With no exercicio on the liquidation, an empty ExercicioDTO stands in, and entidade and
        // exercicioLiquidacao are read from it.
        var exercicioLiq = Optional.ofNullable(liquidacao.getExercicio()).orElse(new ExercicioDTO());

        this.entidade = exercicioLiq.getEntidade().getId();
        // exercicio is the empenho's own year, which pairs with its number; exercicioLiquidacao is
        // the liquidation's.
        this.exercicio = liquidacao.getEmpenho().getExercicioOfExercicio();
        this.exercicioLiquidacao = exercicioLiq.getExercicio();

        // Both empenho reads dereference liquidacao.getEmpenho() without a check, so the
        // liquidation must carry its empenho.
        this.empenho = liquidacao.getEmpenho().getNumeroEmpenho();

        this.noLiquidacao = liquidacao.getNumeroLiquidacao();
        this.data = liquidacao.getDataLiquidacao();
        // Retained and annulled balances are copied as separate figures; nothing here nets one
        // against the other.
        this.valor = retencao.getSaldoRetido();
        this.valorEstornado = retencao.getSaldoRetidoAnulado();
        // A missing extra-budgetary item falls back to an empty ExtraOrcamentarioDTO, so its
        // getDescricao decides what descricao holds.
        this.descricao = Optional.ofNullable(retencao.getExtraOrcamentario()).orElse(new ExtraOrcamentarioDTO()).getDescricao();
    }
}
