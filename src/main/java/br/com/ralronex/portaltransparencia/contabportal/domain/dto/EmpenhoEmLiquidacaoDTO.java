/*
 * Flattens an accounting-client "em liquidação" record into a single-level DTO for the portal. It
 * copies values from the record's nested exercise, responsible person, commitment and
 * period-movement objects, and masks the supplier document. Lombok supplies the accessors, builder
 * and the other constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmLiquidacaoDTO;
import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.contabilidade.client.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpenhoEmLiquidacaoDTO {

  private Long id;
  private Long entidade;
  private Long exercicio;
  private Long noEmLiquidacao;
  /**
   * The mapping constructor never sets these two fields, so they stay null unless they are set
   * through the builder or setters.
   */
  private Long noDocOrigem;
  private Long anoDocOrigem;
  private String historico;
  private Long fornecedor;
  private String nomeFornecedor;
  private String cnpj;
  private LocalDate data;
  private LocalDate dataVencimento;
  private BigDecimal valor;
  private BigDecimal valorEmpenho;
  private BigDecimal valorEstornado;
  private BigDecimal valorLiquidado;

  public EmpenhoEmLiquidacaoDTO(EmLiquidacaoDTO emLiquidacao) {
    final ExercicioDTO exercicioEmLiq = emLiquidacao.getExercicio();
    final ResponsavelDTO responsavel = emLiquidacao.getResponsavel();
    // The supplier fields come from the responsible's person, so a null responsible or person
    // throws NullPointerException here.
    final PessoaDTO pessoa = responsavel.getPessoa();

    this.id = emLiquidacao.getId();
    this.entidade = exercicioEmLiq.getEntidade().getId();
    this.exercicio = exercicioEmLiq.getExercicio();
    this.noEmLiquidacao = emLiquidacao.getNumeroEmLiquidacao();
    this.historico = emLiquidacao.getComplementoHistorico();
    this.fornecedor = pessoa.getId();
    this.nomeFornecedor = pessoa.getNome();
    // The raw CNPJ/CPF is stored only in its masked form.
    this.cnpj = MaskFormatterUtils.configMaskCnpjCpf(pessoa.getCnpjCpf());
    this.data = emLiquidacao.getDataEmLiquidacao();
    this.dataVencimento = emLiquidacao.getDataVencimento();
    // Three of the amounts are read from the same period-movement object.
    this.valor = emLiquidacao.getMovimentoAtePeriodo().getEmLiquidacao();
    this.valorEmpenho = emLiquidacao.getEmpenho().getValor();
    this.valorEstornado = emLiquidacao.getMovimentoAtePeriodo().getEmLiquidacaoAnulado();
    this.valorLiquidado = emLiquidacao.getMovimentoAtePeriodo().getSaldoLiquidado();
  }

}
