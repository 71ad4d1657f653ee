/*
 * Lombok value holder for one history entry of an evaluation's flow.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A past step (fluxo) of an evaluation.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalAvaliacaoFuncionarioFluxoDTO {

	private Long id;

	private Long sequencia;

	private String responsavel;

	private String situacao;

	/**
	 * LocalDateTime, so date and time of day without a time zone.
	 */
	private LocalDateTime data;

	private String observacao;
}
