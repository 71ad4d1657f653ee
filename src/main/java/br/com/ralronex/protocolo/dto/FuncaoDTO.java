package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What a step does to the process; acao is its code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FuncaoDTO {

	private Long id;

	private String acao;

	private String descricao;
}
