package br.com.ralronex.folhapagamento.client.domain;

import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The details of a job position of the new salary tables, with the values of its bands.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaCargoQuadroSalarialViewDTO {

	private Long id;

	private String descricao;

	private CargoTipo cargoTipo;

	private String cbo;

	private BigDecimal cargaHorariaSemanal;

	private String escolaridade;

	private String atribuicoes;

	private String quadroSalarialDescricao;

	private LocalDate quadroSalarialVigencia;

	@Builder.Default
	private List<PortalTransparenciaCargoViewDTO> valores = new ArrayList<>();
}
