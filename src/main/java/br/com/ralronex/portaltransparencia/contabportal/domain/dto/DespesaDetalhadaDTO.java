/*
 * Builds the rows of a detailed expense report, each holding a code (programatica), a display
 * label, a description, a hierarchy level and the budget amounts. The static factories fill code,
 * label, description and level from a loaded allocation (DotacaoSaldoLoadedDTO), a TCE standard
 * expense or a funding source, and mark each row as not accepting movement. The two lookup methods
 * map a level constant to the matching part of the allocation. Missing parts are replaced by empty
 * DTOs, so no null reference is dereferenced along the chain. Amounts are stored raw and passed
 * through NumberUtils.formatBigDecimal on every read.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;

import java.math.BigDecimal;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class DespesaDetalhadaDTO {

  /**
   * Every factory stores this value in aceitaMovimentacao, so built rows never start as accepting
   * movement.
   */
  private static final String NAO_ADMITE_MOVIMENTO = "N";
  /**
   * Depth arguments for DespesaDTO.getNivelDespesa, numbered apart from the level identifiers
   * below.
   */
  public static final Long CATEGORIA_NIVEL = 1L;
  public static final Long GRUPO_NATUREZA_NIVEL = 2L;
  public static final Long MODALIDADE_NIVEL = 3L;
  public static final Long ELEMENTO_NIVEL = 4L;

  /**
   * Identifiers compared with nivelProgramatica through equals. ELEMENTO is 11 while
   * NATUREZA_DESPESA is 10, so the numbers do not follow declaration order. A null level matches
   * none of them.
   */
  public static final Long ORGAO = 1L;
  public static final Long UNIDADE_ORCAMENTARIA = 2L;
  public static final Long FUNCAO = 3L;
  public static final Long SUBFUNCAO = 4L;
  public static final Long PROGRAMA = 5L;
  public static final Long PROJETO_ATIVIDADE = 6L;
  public static final Long CATEGORIA = 7L;
  public static final Long GRUPO_NATUREZA = 8L;
  public static final Long MODALIDADE = 9L;
  public static final Long ELEMENTO = 11L;
  public static final Long NATUREZA_DESPESA = 10L;
  public static final Long FONTE_RECURSO = 12L;

  private String programatica;
  private String labelProgramatica; // Campo para separar da programatica
  private String descricao;
  /**
   * Holds the level identifier the row was built for.
   */
  private Long nivel;
  private Long inicio;
  private Long tamanho;
  private String aceitaMovimentacao;

  /**
   * No factory sets the amounts, so they stay null until the caller assigns them.
   */
  private BigDecimal valorPrevisto;
  private BigDecimal valorAtualizado;
  private BigDecimal valorEmpenhado;
  private BigDecimal valorEmLiquidacao;
  private BigDecimal valorLiquidado;
  private BigDecimal valorPago;
  private BigDecimal valorCreditosAdicionais;


  /**
   * Uses false for codigoComposto, so a UNIDADE_ORCAMENTARIA row gets the plain unit code.
   */
  public static DespesaDetalhadaDTO ofDTO(final DotacaoSaldoLoadedDTO dotacao, final Long nivelProgramatica) {
    return ofDTO(dotacao, nivelProgramatica, Boolean.FALSE);
  }

  /**
   * codigoComposto is unboxed only for UNIDADE_ORCAMENTARIA, so it must be non-null for that
   * level. The label is copied from the code just computed, so both match.
   */
  public static DespesaDetalhadaDTO ofDTO(final DotacaoSaldoLoadedDTO dotacao, final Long nivelProgramatica,
      final Boolean codigoComposto) {
    DespesaDetalhadaDTO despesa = new DespesaDetalhadaDTO();
    despesa.setDescricao(getDescricaoByNivelProgramatica(dotacao, nivelProgramatica));
    despesa.setProgramatica(getProgramaticaByNivelProgramatica(dotacao, nivelProgramatica, codigoComposto));
    despesa.setLabelProgramatica(despesa.getProgramatica());
    despesa.setNivel(nivelProgramatica);
    despesa.setAceitaMovimentacao(NAO_ADMITE_MOVIMENTO);

    return despesa;
  }

  /**
   * The caller supplies the code, while the description is still looked up from the allocation by
   * level.
   */
  public static DespesaDetalhadaDTO ofProgramatica(final DotacaoSaldoLoadedDTO dotacao, final String programatica,
      final Long nivelProgramatica) {
    DespesaDetalhadaDTO despesa = new DespesaDetalhadaDTO();
    despesa.setDescricao(getDescricaoByNivelProgramatica(dotacao, nivelProgramatica));
    despesa.setProgramatica(programatica);
    despesa.setLabelProgramatica(programatica);
    despesa.setNivel(nivelProgramatica);
    despesa.setAceitaMovimentacao(NAO_ADMITE_MOVIMENTO);

    return despesa;
  }

  /**
   * The description comes from the TCE expense instead of an allocation, so despesaTCE must be
   * non-null.
   */
  public static DespesaDetalhadaDTO ofDespesa(final DespesaPadraoTCEDTO despesaTCE, final String programatica,
      final Long nivelProgramatica) {
    DespesaDetalhadaDTO despesa = new DespesaDetalhadaDTO();
    despesa.setDescricao(despesaTCE.getDescricao());
    despesa.setProgramatica(programatica);
    despesa.setLabelProgramatica(programatica);
    despesa.setNivel(nivelProgramatica);
    despesa.setAceitaMovimentacao(NAO_ADMITE_MOVIMENTO);

    return despesa;
  }

  public static DespesaDetalhadaDTO ofFonteRecurso(final FonteRecursoDTO fonteRecurso, final String programatica,
      final Long nivelProgramatica) {
    DespesaDetalhadaDTO despesa = new DespesaDetalhadaDTO();
    despesa.setDescricao(fonteRecurso.getDescricao());
    despesa.setProgramatica(programatica);
    // Only the label carries the source code, for example code 100 gives "Fonte: 100".
    // programatica keeps the caller's value.
    despesa.setLabelProgramatica("Fonte: " + fonteRecurso.getCodigo());
    despesa.setNivel(nivelProgramatica);
    despesa.setAceitaMovimentacao(NAO_ADMITE_MOVIMENTO);

    return despesa;
  }

  public static String getProgramaticaByNivelProgramatica(final DotacaoSaldoLoadedDTO dotacaoSaldo, final Long nivelProgramatica) {
    return getProgramaticaByNivelProgramatica(dotacaoSaldo, nivelProgramatica, Boolean.FALSE);
  }

  public static String getProgramaticaByNivelProgramatica(final DotacaoSaldoLoadedDTO dotacaoSaldo, final Long nivelProgramatica,
      final Boolean codigoComposto) {
    // Only the inner allocation is defaulted, so dotacaoSaldo itself must be non-null.
    DotacaoDTO dotacao = Optional.ofNullable(dotacaoSaldo.getDotacao()).orElse(new DotacaoDTO());

    if (FUNCAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getFuncao()).orElse(new FuncaoDTO()).getCodigo();
    }
    if (SUBFUNCAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getSubfuncao()).orElse(new SubfuncaoDTO()).getCodigo();
    }
    // For ORGAO the code comes from the superior unit of the allocation's unit. Each step is
    // defaulted in turn, so a missing unit or superior unit yields the empty DTO's code.
    if (ORGAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO()).getUnidadeSuperior())
          .orElse(new UnidadeDTO()).getCodigo();
    }
    if (UNIDADE_ORCAMENTARIA.equals(nivelProgramatica)) {
      UnidadeDTO unidadeDTO = Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO());
      // Composite mode returns the unit's formatted composite code instead of its own code.
      if (codigoComposto) {
        return unidadeDTO.getUnidadeCompostaFormatada();
      }
      return unidadeDTO.getCodigo();
    }
    if (PROGRAMA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getPrograma()).orElse(new ProgramaDTO()).getCodigo();
    }
    if (PROJETO_ATIVIDADE.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getProjetoAtividade()).orElse(new ProjetoAtividadeDTO()).getCodigo();
    }
    // NATUREZA_DESPESA returns the full formatted expense code. The next cases cut parts of the
    // same code. For example, GRUPO_NATUREZA (8) asks getNivelDespesa for depth 2, and ELEMENTO
    // (11) asks for depth 4.
    if (NATUREZA_DESPESA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getFormattedCodigo();
    }
    if (CATEGORIA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getCategoriaEconomica();
    }
    if (GRUPO_NATUREZA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getNivelDespesa(GRUPO_NATUREZA_NIVEL.intValue());
    }
    if (MODALIDADE.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getNivelDespesa(MODALIDADE_NIVEL.intValue());
    }
    if (ELEMENTO.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getNivelDespesa(ELEMENTO_NIVEL.intValue());
    }

    // FONTE_RECURSO (12), a null level and any unknown level all end here.
    return "";
  }

  /**
   * Mirrors the code lookup. GRUPO_NATUREZA, MODALIDADE, ELEMENTO and FONTE_RECURSO have no branch
   * here, so they fall through to an empty description.
   */
  public static String getDescricaoByNivelProgramatica(final DotacaoSaldoLoadedDTO dotacaoSaldo, final Long nivelProgramatica) {
    DotacaoDTO dotacao = Optional.ofNullable(dotacaoSaldo.getDotacao()).orElse(new DotacaoDTO());

    if (FUNCAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getFuncao()).orElse(new FuncaoDTO()).getDescricao();
    }
    if (SUBFUNCAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getSubfuncao()).orElse(new SubfuncaoDTO()).getDescricao();
    }
    if (ORGAO.equals(nivelProgramatica)) {
      return Optional.ofNullable(Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO()).getUnidadeSuperior())
          .orElse(new UnidadeDTO()).getDescricao();
    }
    if (UNIDADE_ORCAMENTARIA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO()).getDescricao();
    }
    if (PROGRAMA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getPrograma()).orElse(new ProgramaDTO()).getDescricao();
    }
    if (PROJETO_ATIVIDADE.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getProjetoAtividade()).orElse(new ProjetoAtividadeDTO()).getDescricao();
    }
    // NATUREZA_DESPESA and CATEGORIA both use the allocation's own description, not the expense's,
    // and fall back to an empty string.
    if (NATUREZA_DESPESA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDescricao()).orElse("");
    }
    if (CATEGORIA.equals(nivelProgramatica)) {
      return Optional.ofNullable(dotacao.getDescricao()).orElse("");
    }

    return "";
  }

  /**
   * When no label was set, the code doubles as the label, so a row built only through setters
   * still shows something.
   */
  public String getLabelProgramatica() {
    return Optional.ofNullable(labelProgramatica).orElse(programatica);
  }

  /**
   * Each amount getter formats the stored value on every call and leaves the field untouched.
   */
  public BigDecimal getValorPrevisto() {
    return NumberUtils.formatBigDecimal(valorPrevisto);
  }

  public BigDecimal getValorAtualizado() {
    return NumberUtils.formatBigDecimal(valorAtualizado);
  }

  public BigDecimal getValorEmpenhado() {
    return NumberUtils.formatBigDecimal(valorEmpenhado);
  }

  public BigDecimal getValorEmLiquidacao() {
    return NumberUtils.formatBigDecimal(valorEmLiquidacao);
  }

  public BigDecimal getValorLiquidado() {
    return NumberUtils.formatBigDecimal(valorLiquidado);
  }

  public BigDecimal getValorPago() {
    return NumberUtils.formatBigDecimal(valorPago);
  }

  public BigDecimal getValorCreditosAdicionais() {
    return NumberUtils.formatBigDecimal(valorCreditosAdicionais);
  }
}
