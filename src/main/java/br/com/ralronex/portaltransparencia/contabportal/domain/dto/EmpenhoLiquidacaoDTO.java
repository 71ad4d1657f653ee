/*
 * Flattens a client liquidation into a portal view of one liquidation of an empenho. The
 * constructor copies identifiers and four amounts. The amount getters pass the stored value
 * through NumberUtils.formatBigDecimalRound on every read, while the setters store what they
 * receive. The fields therefore hold raw values and callers see the formatted ones.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EmpenhoLiquidacaoDTO {

	private Long entidade;
	private Long exercicio;
	private Long empenho;
	private String unidadeOrcamentaria;
	private Long exercicioLiquidacao;
	private Long noLiquidacao;
	private LocalDate data;
	private BigDecimal valor;
	private BigDecimal valorEstornado;
	private BigDecimal valorRetido;
	private BigDecimal valorPago;
	
	/**
	 * exercicio comes from the empenho's exercise and exercicioLiquidacao from the liquidation
	 * itself, so the two can differ. unidadeOrcamentaria is not filled here and stays null unless
	 * set. Nested getters are followed without checks, so liquidacao and its empenho, exercicio,
	 * entidade and movimento must be non-null.
	 */
	public EmpenhoLiquidacaoDTO(br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO liquidacao) {
		this.noLiquidacao = liquidacao.getNumeroLiquidacao();
		this.exercicio = liquidacao.getEmpenho().getExercicioOfExercicio();
		this.empenho = liquidacao.getEmpenho().getNumeroEmpenho();
		this.entidade = liquidacao.getExercicio().getEntidade().getId();
		this.exercicioLiquidacao = liquidacao.getExercicioAno();
		this.data = liquidacao.getDataLiquidacao();
		// All four amounts come from getMovimentoAtePeriodo(), which is called again for each
		// amount rather than held in a local.
		this.valor = liquidacao.getMovimentoAtePeriodo().getLiquidado();
		this.valorEstornado = liquidacao.getMovimentoAtePeriodo().getLiquidadoAnulado();
		this.valorRetido = liquidacao.getMovimentoAtePeriodo().getRetido();
		this.valorPago = liquidacao.getMovimentoAtePeriodo().getPago();
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Long getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Long empenho) {
		this.empenho = empenho;
	}

	public String getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(String unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	public Long getExercicioLiquidacao() {
		return exercicioLiquidacao;
	}

	public void setExercicioLiquidacao(Long exercicioLiquidacao) {
		this.exercicioLiquidacao = exercicioLiquidacao;
	}

	public Long getNoLiquidacao() {
		return noLiquidacao;
	}

	public void setNoLiquidacao(Long noLiquidacao) {
		this.noLiquidacao = noLiquidacao;
	}

	public LocalDate getData() {
		return data;
	}

	public void setData(LocalDate data) {
		this.data = data;
	}

	/**
	 * Reads go through the helper each time. The field itself is never replaced by the formatted
	 * value, so setValor followed by getValor returns the helper's result, not the stored object.
	 */
	public BigDecimal getValor() {
		return NumberUtils.formatBigDecimalRound(valor);
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorEstornado() {
		return NumberUtils.formatBigDecimalRound(valorEstornado);
	}

	public void setValorEstornado(BigDecimal valorEstornado) {
		this.valorEstornado = valorEstornado;
	}

	public BigDecimal getValorRetido() {
		return NumberUtils.formatBigDecimalRound(valorRetido);
	}

	public void setValorRetido(BigDecimal valorRetido) {
		this.valorRetido = valorRetido;
	}

	/**
	 * Same read-time formatting as the other amount getters, applied to the paid amount.
	 */
	public BigDecimal getValorPago() {
		return NumberUtils.formatBigDecimalRound(valorPago);
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}



}
