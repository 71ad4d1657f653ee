package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kind of occurrence (sanction) recorded against a person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TipoOcorrenciaDTO {

	private Long id;

	private String descricao;
}
