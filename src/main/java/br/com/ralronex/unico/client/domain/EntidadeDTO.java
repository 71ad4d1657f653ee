/*
 * Holds an entity's identifying data as a serializable Lombok bean with a builder. It also exposes
 * identificacaoTCE as a Long through IdentificacaoTCEUtils.
 */
package br.com.ralronex.unico.client.domain;

import br.com.ralronex.core.enumerable.common.EntidadeTipo;
import br.com.ralronex.unico.client.utils.IdentificacaoTCEUtils;

import java.io.Serializable;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EntidadeDTO implements Serializable {

	private Long id;

	private String nome;

	private Boolean entidadePrincipal;

	private String identificacaoTCE;

	private String cnpj;

	private String siglaUF;

	private EntidadeTipo tipo;

	private UUID entidadeConsole;

	/**
	 * Converts the stored string on each call, so a changed identificacaoTCE shows at once; null
	 * or malformed input gets whatever identificacaoTCEToLong returns.
	 */
	public Long getIdentificacaoTCELong() {
		return IdentificacaoTCEUtils.identificacaoTCEToLong(identificacaoTCE);
	}

}
