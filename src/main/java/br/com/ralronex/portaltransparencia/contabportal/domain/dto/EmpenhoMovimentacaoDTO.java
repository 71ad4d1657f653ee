/*
 * Flattens one client movement of an empenho into the portal's movement row. The source type
 * shares this class's simple name, which is why the constructor names it fully qualified. Amount
 * getters return NumberUtils.formatBigDecimalRound of the stored field, while setters keep raw
 * values.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EmpenhoMovimentacaoDTO {

	private Long tipoLancamento;
	private String descricaoTipoLancamento;
	private Long exercicioLiquidacao;
	private Long noLiquidacao;
	private Long exercicioPagamento;
	private Long noPagamento;
	private LocalDate data;
	private BigDecimal valor;
	private BigDecimal valorALiquidar;
	private BigDecimal valorAPagar;
	private String nroDocumento;
	
	/**
	 * Maps codigoEvento to tipoLancamento and rotina to its description. exercicioLiquidacao,
	 * noLiquidacao, exercicioPagamento and noPagamento are not filled here and stay null unless
	 * set afterwards. A null movimentacao makes the first line throw a NullPointerException.
	 */
	public EmpenhoMovimentacaoDTO(br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO movimentacao) {
			this.tipoLancamento = movimentacao.getCodigoEvento();
		this.descricaoTipoLancamento=movimentacao.getRotina();
			this.data = movimentacao.getData();
			this.valor =movimentacao.getValor();
			// valorLiquidar and valorPagar are copied as given, and no balance is computed from
			// valor here.
			this.valorALiquidar = movimentacao.getValorLiquidar();
			this.valorAPagar= movimentacao.getValorPagar();
			this.nroDocumento = movimentacao.getNumeroDocumento();
	}

	public Long getTipoLancamento() {
		return tipoLancamento;
	}

	public void setTipoLancamento(Long tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	public String getDescricaoTipoLancamento() {
		return descricaoTipoLancamento;
	}

	public void setDescricaoTipoLancamento(String descricaoTipoLancamento) {
		this.descricaoTipoLancamento = descricaoTipoLancamento;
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

	public Long getExercicioPagamento() {
		return exercicioPagamento;
	}

	public void setExercicioPagamento(Long exercicioPagamento) {
		this.exercicioPagamento = exercicioPagamento;
	}

	public Long getNoPagamento() {
		return noPagamento;
	}

	public void setNoPagamento(Long noPagamento) {
		this.noPagamento = noPagamento;
	}

	public LocalDate getData() {
		return data;
	}

	public void setData(LocalDate data) {
		this.data = data;
	}

	/**
	 * Each read re-applies the helper to the stored value, and setValor does not format.
	 */
	public BigDecimal getValor() {
		return NumberUtils.formatBigDecimalRound(valor);
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	/**
	 * Same read-time formatting as getValor, applied to the amount still to be liquidated.
	 */
	public BigDecimal getValorALiquidar() {
		return NumberUtils.formatBigDecimalRound(valorALiquidar);
	}

	public void setValorALiquidar(BigDecimal valorALiquidar) {
		this.valorALiquidar = valorALiquidar;
	}

	/**
	 * Same read-time formatting, applied to the amount still to be paid.
	 */
	public BigDecimal getValorAPagar() {
		return NumberUtils.formatBigDecimalRound(valorAPagar);
	}

	public void setValorAPagar(BigDecimal valorAPagar) {
		this.valorAPagar = valorAPagar;
	}


}
