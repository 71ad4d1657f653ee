/*
 * Holds one employee's pay amounts for a given month and payroll kind; Lombok supplies accessors,
 * value equality, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Pay of one employee in one month and payroll kind.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaDadosFinanceirosDTO {

	private Long matricula;

	private Long anoCompetencia;

	private Long mesCompetencia;

	private Long tipoFolha;

	private String descricaoTipoFolha;

	/**
	 * The money fields are BigDecimal, so amounts keep exact cents; the generated equals uses
	 * BigDecimal.equals, where 1.0 and 1.00 are not equal.
	 */
	private BigDecimal salarioBase;

	private BigDecimal vencimentos;

	private BigDecimal descontos;

	private BigDecimal redutorConstitucional;
}
