package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the outsourced workers listing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroTerceirizadoDTO {

	private Long entidade;

	private Long exercicio;

	private String trabalhador;

	private String empresa;

	/**
	 * cnpj is a String, so its formatting and leading zeros stay exactly as given.
	 */
	private String cnpj;

	private String cargo;

	private String lotacao;
}
