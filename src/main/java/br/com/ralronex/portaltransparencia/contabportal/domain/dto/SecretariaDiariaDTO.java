/*
 * Holds a code and description pair for a secretariat, created through the Lombok builder or
 * constructors and read through generated accessors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SecretariaDiariaDTO {

	private String codigo;
	private String descricao;

}
