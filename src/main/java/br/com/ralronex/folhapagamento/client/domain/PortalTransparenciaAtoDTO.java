/*
 * Lombok value holder for one payroll act, the row type of both findAtos pages and findAto.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A payroll act (portaria, decree) of the entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaAtoDTO {

	private Long id;

	private Long entidade;

	private String natureza;

	private Long numero;

	private Long exercicio;

	private String descricao;

	/**
	 * data and dataPublicacao are separate dates; both are date-only.
	 */
	private LocalDate data;

	private LocalDate dataPublicacao;

	private Long anoInicio;
}
