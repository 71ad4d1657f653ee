package br.com.ralronex.folhapagamento.client.domain;

import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A job position (cargo) of the new salary tables (quadro salarial), with its vacancies; faixas lists its salary bands as text.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaCargoQuadroSalarialDTO {

	private Long id;

	private Long entidade;

	private String descricao;

	private CargoTipo cargoTipo;

	private Long quantidadeVagas;

	private Long quantidadeVagasOcupadas;

	private Long quantidadeVagasDisponiveis;

	private Long quadroSalarialId;

	private String quadroSalarialPath;

	private String quadroSalarialDescricao;

	private LocalDate quadroSalarialVigencia;

	private String faixas;
}
