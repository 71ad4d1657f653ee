package br.com.ralronex.protocolo.dto;

import br.com.ralronex.core.enumerable.common.EnderecoTipo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An address of a requester, with its registered street, district, city and state when known.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EnderecoPessoaDTO {

	private Long id;

	private EnderecoTipo tipoEndereco;

	private String endereco;

	private String numero;

	private String complemento;

	private String cep;

	private LogradouroDTO logradouro;

	private BairroDTO bairro;

	private CidadeDTO cidade;

	private UnidadeFederacaoDTO uf;
}
