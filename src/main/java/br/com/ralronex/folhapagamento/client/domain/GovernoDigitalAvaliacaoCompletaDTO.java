/*
 * Wraps an evaluation header with its question list and final grade for one response.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An evaluation with its whole form.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalAvaliacaoCompletaDTO {

	private GovernoDigitalAvaliacaoDTO avaliacao;

	/**
	 * Builder.Default makes built instances start with an empty list instead of null.
	 */
	@Builder.Default
	private List<GovernoDigitalAvaliacaoQuestionarioDTO> questionario = new ArrayList<>();

	private BigDecimal notaFinal;
}
