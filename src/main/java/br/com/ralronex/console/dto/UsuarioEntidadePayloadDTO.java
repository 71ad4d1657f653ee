/*
 * Outbox Payload linking a user and an entity with a padrao flag, buildable empty or from all
 * three fields.
 */
package br.com.ralronex.console.dto;

import br.com.ralronex.outbox.domain.Payload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UsuarioEntidadePayloadDTO implements Payload {

	public static final String AGGREGATE_TYPE = "OXY_CONSOLE_USUARIO_ENTIDADE";
	private UsuarioDTO usuarioDTO;
	private EntidadeDTO entidadeDTO;
	private Boolean padrao;
}
