package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A state (unidade da federação); id is its two-letter code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnidadeFederacaoDTO {

	private String id;

	private String descricao;
}
