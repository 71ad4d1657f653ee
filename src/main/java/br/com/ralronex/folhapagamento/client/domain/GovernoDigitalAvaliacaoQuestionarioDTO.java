package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A question of an evaluation form and its answer.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalAvaliacaoQuestionarioDTO {

	private Long id;

	private Long sequencia;

	private String pergunta;

	private String resposta;

	private BigDecimal nota;
}
