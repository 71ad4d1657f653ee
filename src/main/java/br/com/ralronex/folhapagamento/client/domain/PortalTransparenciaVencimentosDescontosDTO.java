/*
 * Holds the name and total of one earning or deduction; Lombok supplies accessors, a builder and
 * both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An earning or deduction and its total.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaVencimentosDescontosDTO {

	private String descricao;

	/**
	 * BigDecimal, so totals keep exact decimal amounts.
	 */
	private BigDecimal valor;
}
