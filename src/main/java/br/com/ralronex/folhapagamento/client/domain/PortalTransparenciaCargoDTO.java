package br.com.ralronex.folhapagamento.client.domain;

import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A job position (cargo) with its vacancies and the salary matrix it is paid by; faixas lists its salary bands as text.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaCargoDTO {

	private Long id;

	private Long entidade;

	private Long codigo;

	private String descricao;

	private CargoTipo cargoTipo;

	private Long quantidadeVagas;

	private Long quantidadeVagasOcupadas;

	private Long quantidadeVagasDisponiveis;

	private String matrizSalarialNome;

	private String planoSalarialDescricao;

	private String faixas;
}
