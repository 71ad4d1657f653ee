/*
 * Links a user id to an entity id, optionally with the entity's data and a padrao flag.
 */
package br.com.ralronex.console.dto;

import java.util.UUID;

import lombok.Data;

@Data
public class UsuarioEntidadeDTO {

	private UUID usuarioId;
	private UUID entidadeId;
	private EntidadeDTO entidade;
	private Boolean padrao;

	public UsuarioEntidadeDTO() {

	}
}
