/*
 * Holds a code and description plus a set of AvaliacaoPPAUnidadeDTO entries.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AvaliacaoPpaTreeDTO {
	private String codigo;
	private String descricao;

	/**
	 * Because this field is final and initialized here, Lombok gives it no setter and leaves it
	 * out of the all-args constructor, so callers fill it through getUnidades().
	 */
	private final Set<AvaliacaoPPAUnidadeDTO> unidades = new HashSet<>();

}
