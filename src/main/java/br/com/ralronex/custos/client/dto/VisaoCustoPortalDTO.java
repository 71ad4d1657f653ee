/*
 * Plain Lombok value holder; each row pairs one month of one entity and year with four cost
 * dimensions and an amount.
 */
package br.com.ralronex.custos.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One line of a cost view published on the portal.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VisaoCustoPortalDTO {

	private Long id;

	private Long entidade;

	private Long exercicio;

	private Long mes;

	private String centroCusto;

	private String objetoCusto;

	private String divisor;

	private String indicadorOficial;

	/**
	 * BigDecimal keeps the amount exact.
	 */
	private BigDecimal valor;
}
