/*
 * Bundles the filter values for listing payroll acts; Lombok supplies accessors, a builder and
 * both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the payroll acts (portarias, decrees) listing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroAtosDTO {

	private Long entidade;

	private Long ano;

	private Long numero;

	private String descricao;

	/**
	 * dataInicial and dataFinal are separate nullable LocalDate fields, so either one can be set
	 * without the other.
	 */
	private LocalDate dataInicial;

	private LocalDate dataFinal;

	private String natureza;
}
