package br.com.ralronex.protocolo.dto.params;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lookup of one process by entity, year, type and number; cpfSenha is the requester's CPF or the process password.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PesquisaProcessoParams {

	private Long entidade;

	private Long ano;

	private Long tipo;

	private Long numero;

	private String cpfSenha;
}
