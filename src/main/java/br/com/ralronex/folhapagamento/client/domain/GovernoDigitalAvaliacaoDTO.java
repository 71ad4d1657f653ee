package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A performance evaluation of an employee and the step (fluxo) it is at.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalAvaliacaoDTO {

	private Long id;

	private Long avaliacaoDesempenhoId;

	private Long fluxoId;

	private Long funcionarioId;

	private String avaliado;

	private String avaliador;

	private String periodo;

	private String situacao;

	private LocalDate dataLimite;
}
