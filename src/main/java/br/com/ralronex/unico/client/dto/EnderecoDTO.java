package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An address: street, number, complement, postal code (digits only), district, city and state.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EnderecoDTO {

	private Long id;

	private String logradouro;

	private String numero;

	private String complemento;

	private Long cep;

	private String bairro;

	private String cidade;

	private String uf;
}
