/*
 * Lombok value holder for an employee's loan margin: total, used and available amounts.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Payroll loan margin of an employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalMargemConsignacaoDTO {

	private Long funcionarioId;

	private BigDecimal margemTotal;

	private BigDecimal margemUtilizada;

	/**
	 * Carried as received; nothing here derives it from total and used.
	 */
	private BigDecimal margemDisponivel;
}
