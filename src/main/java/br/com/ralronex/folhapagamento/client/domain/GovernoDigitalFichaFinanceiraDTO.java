/*
 * Lombok value holder for one payslip: its competence month, payroll type and three BigDecimal
 * totals.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A payslip (ficha financeira) of an employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalFichaFinanceiraDTO {

	private UUID id;

	private Long funcionarioId;

	private Long anoCompetencia;

	private Long mesCompetencia;

	private String tipoFolha;

	private BigDecimal vencimentos;

	private BigDecimal descontos;

	/**
	 * liquido is sent as its own field rather than computed here from vencimentos minus descontos.
	 */
	private BigDecimal liquido;
}
