/*
 * Holds a liquidation with its documents, items and retentions as plain data; Lombok generates
 * accessors and both constructors, with no builder.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class LiquidacaoDTO {
    private Long id;
    private Long numeroLiquidacao;
    private ExercicioDTO exercicio;
    private EmpenhoDTO empenho;
    private LocalDate dataLiquidacao;
    private LocalDate dataVencimento;
    private ResponsavelDTO responsavel;
    private BigDecimal valor;
    private LiquidacaoSaldoValoresDTO movimentoAtePeriodo;
    /**
     * The no-args constructor leaves these lists empty rather than null, but the all-args
     * constructor stores whatever it receives.
     */
    private List<DocumentoLiquidacaoDTO> documentos = new ArrayList<>();
    private List<LiquidacaoItemDTO> itensLiquidacao = new ArrayList<>();
    private List<RetencaoLiquidacaoDTO> retencoesLiquidacao = new ArrayList<>();

    /**
     * A null exercicio falls back to a new ExercicioDTO instead of throwing, and orElse builds
     * that object on every call.
     */
    public Long getExercicioAno() {
        return Optional.ofNullable(exercicio).orElse(new ExercicioDTO()).getExercicio();
    }
}
