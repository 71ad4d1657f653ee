/*
 * Holds one program-level PPA evaluation row: planned, updated planned and executed amounts plus
 * physical target and achieved figures, identified by project, unit, function, subfunction,
 * program and fiscal year. fromDotacaoSaldo fills the amounts from allocation balances, and
 * fromAvaliacaoAcao fills executed value and targets from an action evaluation; each leaves the
 * other source's figures unset or zero. The two setters named "...And..." copy those figures in
 * afterwards. generateCompositeKey gives the string on which rows from both sources can be
 * compared.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.orcamento.client.dto.AvaliacaoAcaoDTO;
import br.com.ralronex.orcamento.client.dto.PPAProjetoAtividadeDTO;
import br.com.ralronex.portaltransparencia.dto.AvaliacaoRealizadaDTO;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AvaliacaoPPAProgramaDTO {

    private Long entidade;

    private Long exercicio;

    /**
     * The zero defaults hold for the no-args constructor and both factories; the all-args
     * constructors overwrite every field they take with the values passed, including nulls.
     */
    private BigDecimal valorPlanejado = BigDecimal.ZERO;

    private BigDecimal valorPlanejadoAtualizado = BigDecimal.ZERO;

    private BigDecimal valorExecutado = BigDecimal.ZERO;

    private String projeto;

    private String unidade;

    private String funcao;

    private String subfuncao;

    private String programa;

    private String descricaoProjeto;

    private String unidadeMedida;

    private String resultadoObtido;

    private BigDecimal metaFisicaPrevista = BigDecimal.ZERO;

    private BigDecimal numeroRealizado = BigDecimal.ZERO;

    // Leaves subfuncao unset
    public AvaliacaoPPAProgramaDTO(final Long entidade, final Long exercicio, final BigDecimal valorPlanejado,
            final BigDecimal valorPlanejadoAtualizado, final BigDecimal valorExecutado, final String projeto,
            final String unidade, final String funcao, final String programa, final String descricaoProjeto,
            final String unidadeMedida, final String resultadoObtido, final BigDecimal metaFisicaPrevista,
            final BigDecimal numeroRealizado) {
        this.entidade = entidade;
        this.exercicio = exercicio;
        this.valorPlanejado = valorPlanejado;
        this.valorPlanejadoAtualizado = valorPlanejadoAtualizado;
        this.valorExecutado = valorExecutado;
        this.projeto = projeto;
        this.unidade = unidade;
        this.funcao = funcao;
        this.programa = programa;
        this.descricaoProjeto = descricaoProjeto;
        this.unidadeMedida = unidadeMedida;
        this.resultadoObtido = resultadoObtido;
        this.metaFisicaPrevista = metaFisicaPrevista;
        this.numeroRealizado = numeroRealizado;
    }

    /**
     * Replaces both physical-target fields with the evaluation's values, whatever they are, and
     * touches no monetary field.
     */
    public void setMetaPrevistaAndRealizada(final AvaliacaoRealizadaDTO avaliacaoRealizadaDTO) {
        metaFisicaPrevista = avaliacaoRealizadaDTO.getMetaFisicaPrevista();
        numeroRealizado = avaliacaoRealizadaDTO.getMetaFisicaRealizada();
     }

    /**
     * Copies only the two planned amounts and keeps valorExecutado. For example, a row from
     * fromAvaliacaoAcao has planned amounts of zero and can take them from a row built by
     * fromDotacaoSaldo.
     */
    public void setValorPlanejadoAndAtualizado(final AvaliacaoPPAProgramaDTO avaliacaoPPAProgramaDTO) {
        valorPlanejado = avaliacaoPPAProgramaDTO.getValorPlanejado();
        valorPlanejadoAtualizado = avaliacaoPPAProgramaDTO.getValorPlanejadoAtualizado();
    }

    public static AvaliacaoPPAProgramaDTO fromDotacaoSaldo(final List<DotacaoSaldoLoadedDTO> saldos) {
        // An empty list makes get() throw NoSuchElementException. Entity, year and all descriptive
        // codes come from whichever single element findAny returns, not from every element.
        DotacaoDTO dotacao = saldos.stream().findAny().get().getDotacao();
        AvaliacaoPPAProgramaDTO dto = new AvaliacaoPPAProgramaDTO();
        dto.setEntidade(dotacao.getUnidade().getEntidade().getId());
        dto.setExercicio(dotacao.getExercicio());
        // Each total starts at ZERO and adds one value per balance, so previsto values 100 and 50
        // give valorPlanejado 150. A null value in any balance makes add throw.
        dto.setValorPlanejado(saldos.stream().map(DotacaoSaldoLoadedDTO::getValorPrevisto).reduce(BigDecimal.ZERO, BigDecimal::add));
        dto.setValorPlanejadoAtualizado(saldos.stream().map(DotacaoSaldoLoadedDTO::getValorAtualizado).reduce(BigDecimal.ZERO, BigDecimal::add));
        dto.setValorExecutado(saldos.stream().map(DotacaoSaldoLoadedDTO::getValorEmpenhado).reduce(BigDecimal.ZERO, BigDecimal::add));
        dto.setProjeto(dotacao.getProjetoAtividade().getCodigo());
        dto.setUnidade(dotacao.getUnidade().getUnidadeComposta());
        dto.setFuncao(dotacao.getFuncao().getCodigo());
        dto.setSubfuncao(dotacao.getSubfuncao().getCodigo());
        dto.setPrograma(dotacao.getPrograma().getCodigo());
        dto.setDescricaoProjeto(dotacao.getProjetoAtividade().getDescricao());
        return dto;
    }

    /**
     * Sets executed value and physical targets but leaves valorPlanejado and
     * valorPlanejadoAtualizado at zero, and unidadeMedida and resultadoObtido null.
     */
    public static AvaliacaoPPAProgramaDTO fromAvaliacaoAcao(final AvaliacaoAcaoDTO avaliacaoAcao) {
        AvaliacaoPPAProgramaDTO avaliacaoPPAProgramaDTO = new AvaliacaoPPAProgramaDTO();
        avaliacaoPPAProgramaDTO.setEntidade(avaliacaoAcao.getAcao().getUnidade().getEntidade().getId());
        avaliacaoPPAProgramaDTO.setExercicio(avaliacaoAcao.getExercicio());
        avaliacaoPPAProgramaDTO.setValorExecutado(avaliacaoAcao.getValorRealizado());
        // Project code and description both come from the first project/activity of the action,
        // cast to PPAProjetoAtividadeDTO; later entries are ignored.
        avaliacaoPPAProgramaDTO.setProjeto(((PPAProjetoAtividadeDTO) avaliacaoAcao.getAcao().getProjetoAtividades().getFirst()).getProjetoAtividade().getCodigo());
        avaliacaoPPAProgramaDTO.setUnidade(avaliacaoAcao.getAcao().getUnidade().getUnidadeComposta());
        avaliacaoPPAProgramaDTO.setFuncao(avaliacaoAcao.getAcao().getFuncao().getCodigo());
        avaliacaoPPAProgramaDTO.setSubfuncao(avaliacaoAcao.getAcao().getSubfuncao().getCodigo());
        avaliacaoPPAProgramaDTO.setPrograma(avaliacaoAcao.getAcao().getProgramaKey().getCodigo());
        avaliacaoPPAProgramaDTO.setDescricaoProjeto(((PPAProjetoAtividadeDTO) avaliacaoAcao.getAcao().getProjetoAtividades().getFirst()).getProjetoAtividade().getDescricao());
        avaliacaoPPAProgramaDTO.setMetaFisicaPrevista(avaliacaoAcao.getMetaFisicaPrevista());
        avaliacaoPPAProgramaDTO.setNumeroRealizado(avaliacaoAcao.getMetaFisicaRealizada());
        return avaliacaoPPAProgramaDTO;
    }

    /**
     * Concatenates without separators, and a null field becomes the text "null". Project "12",
     * function "3" and the other parts "4", "5", "6", year 1 give "1234561". Project "1" with
     * function "23" gives the same key.
     */
    public String generateCompositeKey() {
        return projeto + funcao + subfuncao + programa + unidade + exercicio;
    }

}
