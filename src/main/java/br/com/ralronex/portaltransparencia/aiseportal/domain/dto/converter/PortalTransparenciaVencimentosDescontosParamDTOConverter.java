/*
 * Builds the payroll client's earnings-and-deductions query from the portal's server parameters
 * plus a caller-supplied flag.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaVencimentosDescontosParamDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import org.apache.commons.lang3.ObjectUtils;

public final class PortalTransparenciaVencimentosDescontosParamDTOConverter {

	private PortalTransparenciaVencimentosDescontosParamDTOConverter() {}

	public static PortalTransparenciaVencimentosDescontosParamDTO toPortalTransparenciaVencimentosDescontosParamDTO(
			ServidorParams servidorParams,
			Boolean irrfPrevidenciaOutrosDescontos) {

		PortalTransparenciaVencimentosDescontosParamDTO dto = new PortalTransparenciaVencimentosDescontosParamDTO();

		// entidadeAise wins when it is set, and entidade is the fallback. With entidadeAise null
		// and entidade 5, the query uses 5; with entidadeAise 3, it uses 3.
		dto.setEntidade(ObjectUtils.defaultIfNull(servidorParams.getEntidadeAise(), servidorParams.getEntidade()));
		dto.setAno(servidorParams.getAnoCompetencia());
		dto.setMes(servidorParams.getMesCompetencia());
		dto.setMatricula(servidorParams.getMatricula());
		// This flag comes from the caller, not from servidorParams, so one set of parameters can
		// produce both variants of the query.
		dto.setIrrfPrevidenciaOutrosDescontos(irrfPrevidenciaOutrosDescontos);
		dto.setTipoEvento(servidorParams.getTipoEvento());
		dto.setTipoFolha(servidorParams.getTipoFolha());

		return dto;
	}


}
