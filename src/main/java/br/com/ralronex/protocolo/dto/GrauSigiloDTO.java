package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Secrecy degree of a process; tipo is the name of the degree.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GrauSigiloDTO {

	private Long id;

	private String tipo;

	private String descricao;
}
