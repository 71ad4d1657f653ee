/*
 * Lombok data holder with no id field; PessoaDTO holds one in its rg field.
 */
package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Identity document (RG) of a person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaRg {

	private String numero;

	private String orgaoEmissor;

	/**
	 * Issuing state, as a text code.
	 */
	private String uf;

	private LocalDate dataEmissao;
}
