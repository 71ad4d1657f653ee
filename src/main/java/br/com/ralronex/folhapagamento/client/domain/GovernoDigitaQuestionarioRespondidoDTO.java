package br.com.ralronex.folhapagamento.client.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An answered evaluation form sent back by the evaluator or the employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitaQuestionarioRespondidoDTO {

	private Long avaliacaoFuncionarioId;

	private Long fluxoId;

	private String observacao;

	@Builder.Default
	private List<GovernoDigitalAvaliacaoQuestionarioDTO> respostas = new ArrayList<>();
}
