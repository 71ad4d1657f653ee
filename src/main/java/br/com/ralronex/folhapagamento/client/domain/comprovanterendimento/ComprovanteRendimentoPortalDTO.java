/*
 * Holds one income statement for a calendar year and paying entity, with its taxable income and
 * the tax withheld; Lombok supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain.comprovanterendimento;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One income statement: the paying entity and calendar year.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ComprovanteRendimentoPortalDTO {

	private Long entidadeId;

	private String nomeEntidade;

	private Long anoCalendario;

	/**
	 * Both amounts are nullable BigDecimal; the generated equals compares them with
	 * BigDecimal.equals, so scale counts.
	 */
	private BigDecimal rendimentosTributaveis;

	private BigDecimal impostoRetido;
}
