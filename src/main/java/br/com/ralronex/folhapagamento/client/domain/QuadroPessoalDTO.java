package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Staff table: vacancies created and filled of one kind of job position.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class QuadroPessoalDTO {

	private String tipoCargo;

	private Long vagasCriadas;

	private Long vagasOcupadas;
}
