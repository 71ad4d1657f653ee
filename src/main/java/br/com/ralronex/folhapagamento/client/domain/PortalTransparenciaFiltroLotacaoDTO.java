package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the amounts of one payroll event definition by workplace (lotação).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroLotacaoDTO {

	private Long codigoEventoDefinicao;

	private Long entidade;

	private Long exercicio;

	private Long mesCompetencia;

	private String codigoLotacao;
}
