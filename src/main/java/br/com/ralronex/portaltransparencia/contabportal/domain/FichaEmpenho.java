/*
 * Entity holding the monetary totals of an empenho on a given date, keyed by FichaEmpenhoPK. Each
 * getter turns a null column into zero, and the calcular methods combine these getters into net
 * annulled, liquidated, paid and still-payable amounts, so they never meet a null operand.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.FICHAEMPENHO")
public class FichaEmpenho implements EloEntity<FichaEmpenhoPK> {

	@EmbeddedId
	private FichaEmpenhoPK id;

	@Column(name = "VALOR", precision = 2)
	private BigDecimal valor;

	@Column(name = "VALORANULACOES", precision = 2)
	private BigDecimal valorAnulacoes;

	@Column(name = "VALORESTANULACOES", precision = 2)
	private BigDecimal valorEstAnulacoes;

	@Column(name = "VALORLIQUIDACOES", precision = 2)
	private BigDecimal valorLiquidacoes;

	@Column(name = "VALORESTLIQUIDACOES", precision = 2)
	private BigDecimal valorEstLiquidacoes;

	@Column(name = "VALORRETENCOES", precision = 2)
	private BigDecimal valorRetencoes;

	@Column(name = "VALORPAGAMENTO", precision = 2)
	private BigDecimal valorPagamento;

	@Column(name = "VALORESTPAGAMENTO", precision = 2)
	private BigDecimal valorEstPagamento;

	/**
	 * Setters store null as given; only the getters substitute zero, so reading a field directly
	 * can still yield null.
	 */
	public BigDecimal getValor() {
		if (Objects.nonNull(valor)) {
			return valor;
		}
		return BigDecimal.ZERO;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorAnulacoes() {
		if (Objects.nonNull(valorAnulacoes)) {
			return valorAnulacoes;
		}
		return BigDecimal.ZERO;
	}

	public void setValorAnulacoes(BigDecimal valorAnulacoes) {
		this.valorAnulacoes = valorAnulacoes;
	}

	public BigDecimal getValorEstAnulacoes() {
		if (Objects.nonNull(valorEstAnulacoes)) {
			return valorEstAnulacoes;
		}
		return BigDecimal.ZERO;
	}

	public void setValorEstAnulacoes(BigDecimal valorEstAnulacoes) {
		this.valorEstAnulacoes = valorEstAnulacoes;
	}

	public BigDecimal getValorLiquidacoes() {
		if (Objects.nonNull(valorLiquidacoes)) {
			return valorLiquidacoes;
		}
		return BigDecimal.ZERO;
	}

	public void setValorLiquidacoes(BigDecimal valorLiquidacoes) {
		this.valorLiquidacoes = valorLiquidacoes;
	}

	public BigDecimal getValorEstLiquidacoes() {
		if (Objects.nonNull(valorEstLiquidacoes)) {
			return valorEstLiquidacoes;
		}
		return BigDecimal.ZERO;
	}

	public void setValorEstLiquidacoes(BigDecimal valorEstLiquidacoes) {
		this.valorEstLiquidacoes = valorEstLiquidacoes;
	}

	public BigDecimal getValorRetencoes() {
		if (Objects.nonNull(valorRetencoes)) {
			return valorRetencoes;
		}
		return BigDecimal.ZERO;
	}

	public void setValorRetencoes(BigDecimal valorRetencoes) {
		this.valorRetencoes = valorRetencoes;
	}

	public BigDecimal getValorPagamento() {
		if (Objects.nonNull(valorPagamento)) {
			return valorPagamento;
		}
		return BigDecimal.ZERO;
	}

	public void setValorPagamento(BigDecimal valorPagamento) {
		this.valorPagamento = valorPagamento;
	}

	public BigDecimal getValorEstPagamento() {
		if (Objects.nonNull(valorEstPagamento)) {
			return valorEstPagamento;
		}
		return BigDecimal.ZERO;
	}

	public void setValorEstPagamento(BigDecimal valorEstPagamento) {
		this.valorEstPagamento = valorEstPagamento;
	}

	/**
	 * Net amount annulled: the annulments minus their Est counterpart, for example 10 - 2 = 8.
	 */
	public BigDecimal calcularValorAnulado() {
		return getValorAnulacoes().subtract(getValorEstAnulacoes());
	}

	/**
	 * Net liquidated amount, liquidations minus their Est counterpart; no other calcular method
	 * uses it.
	 */
	public BigDecimal calcularValorLiquidado() {
		return getValorLiquidacoes().subtract(getValorEstLiquidacoes());
	}

	public BigDecimal calcularValorPago() {
		return getValorPagamento().subtract(getValorEstPagamento());
	}

	/**
	 * Payable balance: valor minus net annulled, minus retentions, minus net paid. With valor 100,
	 * annulments 10 and 2, retentions 5, payments 50 and 5, the result is 100 - 8 - 5 - 45 = 42,
	 * and it can go negative.
	 */
	public BigDecimal calcularValorAPagar() {
		return getValor().subtract(calcularValorAnulado()).subtract(getValorRetencoes()).subtract(calcularValorPago());
	}

	/**
	 * Written by hand to implement EloEntity's id accessors, since no Lombok getter or setter is
	 * declared on this class.
	 */
	@Override
	public FichaEmpenhoPK getId() {
		return this.id;
	}

	@Override
	public void setId(FichaEmpenhoPK id) {
		this.id = id;

	}
}
