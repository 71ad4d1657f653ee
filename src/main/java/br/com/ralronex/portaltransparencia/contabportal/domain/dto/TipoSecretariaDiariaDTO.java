/*
 * Codigo/descricao pair with Lombok accessors, built empty, from both fields, or copied from a
 * SecretariaDiariaDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class TipoSecretariaDiariaDTO {
	
	private String codigo;
	private String descricao;
	

	/**
	 * Copies the two values by reference; a null dto throws NullPointerException.
	 */
	public TipoSecretariaDiariaDTO(SecretariaDiariaDTO dto) {
		this.codigo = dto.getCodigo();
		this.descricao = dto.getDescricao();

	}
	
}
