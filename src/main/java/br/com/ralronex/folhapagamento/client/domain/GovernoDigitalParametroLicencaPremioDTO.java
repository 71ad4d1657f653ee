/*
 * Premium leave rules of an employee as a Lombok value holder.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Premium leave rules applied to an employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalParametroLicencaPremioDTO {

	private Long diasDireito;

	private Long mesesAquisitivo;

	/**
	 * Boxed Boolean, so null is possible besides true and false.
	 */
	private Boolean permiteConversaoPecunia;
}
