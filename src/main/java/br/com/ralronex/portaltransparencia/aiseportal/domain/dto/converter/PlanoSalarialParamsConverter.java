/*
 * Turns the plan-filter request parameters into the payroll client's filter DTO. It copies code,
 * description, active flag and entity through the builder.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroPlanoSalarialDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.PlanoSalarialParams;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public final class PlanoSalarialParamsConverter {

	public static PortalTransparenciaFiltroPlanoSalarialDTO toFiltroPlanoSalarialDTO(PlanoSalarialParams params) {

		// Absent parameters are passed to the builder as null rather than skipped.
		return PortalTransparenciaFiltroPlanoSalarialDTO.builder()
				.codigo(params.getCodigo())
				.descricao(params.getDescricao())
				.ativo(params.getAtivo())
				.entidade(params.getEntidade())
				.build();

	}

}
