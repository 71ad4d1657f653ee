/*
 * Bundles the filter values for job position queries, covering the position, its salary plan and
 * structure, its salary matrix and its salary table; Lombok supplies accessors, a builder and both
 * constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the job position (cargo) queries.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroCargoDTO {

	private Long id;

	private Long entidade;

	private Long cargoCodigo;

	private String cargoDescricao;

	/**
	 * The salary plan can be given by numeric id or by its String code and description; each is an
	 * independent nullable field.
	 */
	private Long planoSalarialId;

	private String planoSalarialCodigo;

	private String planoSalarialDescricao;

	private String planoSalarialEstruturaCodigo;

	private String planoSalarialEstruturaDesc;

	private Long matrizSalarialId;

	private String matrizSalarialNome;

	/**
	 * This validity date is a String, while quadroSalarialVigencia below is a LocalDate, so the
	 * two dates travel in different forms.
	 */
	private String matrizSalarialVigencia;

	/**
	 * A String here, not the CargoTipo enum that the cargo view DTO uses.
	 */
	private String cargoTipo;

	private Long quadroSalarialId;

	private String quadroSalarialDescricao;

	private LocalDate quadroSalarialVigencia;
}
