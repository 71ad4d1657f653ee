/*
 * Entry of the enderecos list in PessoaDTO, wrapping one EnderecoDTO under its own id.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An address of a person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaEnderecoDTO {

	private Long id;

	private EnderecoDTO endereco;
}
