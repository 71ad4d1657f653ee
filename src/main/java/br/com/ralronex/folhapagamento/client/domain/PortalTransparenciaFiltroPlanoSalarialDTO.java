/*
 * Bundles the filter values for listing salary plans; Lombok supplies accessors, a builder and
 * both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the salary plans listing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroPlanoSalarialDTO {

	private Long entidade;

	private String codigo;

	private String descricao;

	/**
	 * ativo is held as a String rather than a Boolean.
	 */
	private String ativo;
}
