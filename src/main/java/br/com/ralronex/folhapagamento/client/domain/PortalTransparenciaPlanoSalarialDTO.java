/*
 * Holds one salary plan of an entity; Lombok supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A salary plan of the entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaPlanoSalarialDTO {

	private Long id;

	/**
	 * A numeric value separate from this plan's own id above.
	 */
	private Long entidade;

	private String codigo;

	private String descricao;

	/**
	 * A String, the same type as ativo in the salary plan filter.
	 */
	private String ativo;
}
