/*
 * Lombok data holder; ativo is a boxed Boolean, so it stays null when never set, unlike a
 * primitive false.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An organisational unit (department) of an entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnidadeDTO {

	private Long id;

	private String codigo;

	private String descricao;

	private String sigla;

	private Boolean ativo;
}
