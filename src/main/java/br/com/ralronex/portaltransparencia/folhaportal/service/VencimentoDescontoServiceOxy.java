/*
 * Loads a servant's earnings and deductions from the payroll integration client. It first asks the
 * portal config service whether Parametros.PARAM_IRRF_PREVIDENCIA is configured for the given
 * params. It then builds the client request from the params plus that flag, and converts each
 * returned item into a ServidorVencimentosDescontosDTO.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.PortalTransparenciaVencimentosDescontosParamDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorVencimentosDescontosDTOConverter;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class VencimentoDescontoServiceOxy {

	private final PortalConfigParamOxyService portalConfigParamOxyService;

	private final IntegracaoFolhaPortalTransparenciaClient client;

	public List<ServidorVencimentosDescontosDTO> getLoadVencimentoEDescontos(final ServidorParams params) {

		// The flag is looked up once per call and only shapes the request sent to the client; it
		// does not filter the results afterwards.
		final Boolean irrfPrevidenciaOutrosDescontos = portalConfigParamOxyService.existsConfigByParam(params, Parametros.PARAM_IRRF_PREVIDENCIA);

		// Converted items come back in the order the client returned them, since the stream maps
		// them one to one and collects into a new list.
		return client.loadVencimentosOuDescontos(PortalTransparenciaVencimentosDescontosParamDTOConverter
			.toPortalTransparenciaVencimentosDescontosParamDTO(params, irrfPrevidenciaOutrosDescontos))
			.stream()
			.map(ServidorVencimentosDescontosDTOConverter::toDTO)
			.collect(Collectors.toList());
	}
}
