package br.com.ralronex.contabilidade.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Commitment (empenho) as the accounting service sends it, with its balances up to the period in movimentoAtePeriodo.
 * idEntidadeOrigem is the entity that issued it (it differs from exercicio's entity for restos a pagar moved in).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private EntidadeDTO idEntidadeOrigem;
    private TipoEmpenhoDTO tipoEmpenho;
    private Long numeroEmpenho;
    private Long anoCompetencia;
    private LocalDate data;
    private PessoaDTO credor;
    private HistoricoPadraoDTO historico;
    private String complementoHistorico;
    private Long numeroProcesso;
    private Long anoProcesso;
    private BigDecimal valor;
    private EmpenhoSaldoValoresDTO movimentoAtePeriodo;
    private DotacaoDTO dotacao;
    private FonteRecursoDTO fonteRecurso;
    private DespesaDTO despesa;
    @Builder.Default
    private List<EmpenhoItemDTO> itensEmpenho = new ArrayList<>();
    private TipoLicitacaoDTO tipoLicitacao;
    private LicitacaoDTO licitacao;
    private ContratoDTO contrato;
    private ConvenioDTO convenio;

    /**
     * The empenho's year, read from its exercicio; null when there is no exercicio.
     */
    @JsonIgnore
    public Long getExercicioOfExercicio() {
        return Optional.ofNullable(exercicio).map(ExercicioDTO::getExercicio).orElse(null);
    }
}
