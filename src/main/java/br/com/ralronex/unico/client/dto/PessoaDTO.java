package br.com.ralronex.unico.client.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A person of the unico registry. codigoProtocolo is the person's code in the protocolo system; protocolo marks a person that uses it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaDTO {

	private Long id;

	private Long codigoProtocolo;

	private String nome;

	private String cnpjCpf;

	private String tipoPessoa;

	private PessoaRg rg;

	private Boolean protocolo;

	private Boolean contribuinte;

	@Builder.Default
	private List<PessoaContatoDTO> contatos = new ArrayList<>();

	@Builder.Default
	private List<PessoaEnderecoDTO> enderecos = new ArrayList<>();
}
