/*
 * Entry of the contatos list in PessoaDTO, wrapping one ContatoDTO under its own id.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A contact of a person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaContatoDTO {

	private Long id;

	private ContatoDTO contato;
}
