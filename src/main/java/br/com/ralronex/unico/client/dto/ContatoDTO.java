/*
 * Contact data holder: a name, home and mobile phone numbers, and an email, all plain strings.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ContatoDTO {

	private String nome;

	private String telefoneResidencial;

	private String telefoneCelular;

	private String email;
}
