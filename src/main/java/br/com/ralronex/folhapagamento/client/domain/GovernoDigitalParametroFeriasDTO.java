/*
 * Lombok value holder for an employee's vacation rules: days, abono and split options.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Vacation rules applied to an employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalParametroFeriasDTO {

	private Long diasDireito;

	private Boolean permiteAbono;

	private Boolean permiteParcelamento;

	/**
	 * Boxed Long, so it may be null.
	 */
	private Long quantidadeParcelas;
}
