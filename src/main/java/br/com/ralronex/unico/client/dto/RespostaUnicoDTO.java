package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An answer given to a question of a unico form.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RespostaUnicoDTO {

	private Long id;

	private Long perguntaId;

	private String resposta;
}
