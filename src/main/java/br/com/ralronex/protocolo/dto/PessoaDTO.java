/*
 * Lombok generates getters, setters, equals and hashCode, a builder and both constructors; the
 * requester's own address list sits beside the plain contact and identity fields.
 */
package br.com.ralronex.protocolo.dto;

import br.com.ralronex.core.enumerable.common.TipoPessoa;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The requester of a process, as the protocolo service registers it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaDTO {

	private Long id;

	private String nome;

	private String cnpjCpf;

	private TipoPessoa tipoPessoa;

	private String rg;

	private LocalDate dataNascimento;

	private String telefone;

	private String celular;

	private String email;

	/**
	 * Builder.Default keeps this initializer for the builder, so a built PessoaDTO has an empty,
	 * mutable address list unless enderecos(...) is called.
	 */
	@Builder.Default
	private List<EnderecoPessoaDTO> enderecos = new ArrayList<>();
}
