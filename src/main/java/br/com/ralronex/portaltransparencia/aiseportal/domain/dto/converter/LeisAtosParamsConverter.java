package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

/**
 * Classe que realiza a conversão dos dados existentes nos Params para os DTO´s do portal da transparência.
 *
 *
 */
public final class LeisAtosParamsConverter {

	private LeisAtosParamsConverter() {
	}

	/**
	 * Faz a conversão de {@link LeisAtosParams} para {@link PortalTransparenciaFiltroAtosDTO}.
	 *
	 * @param leisAtosParams
	 * @return
	 */
	public static PortalTransparenciaFiltroAtosDTO toPortalTransparenciaFiltroAtosDTO(LeisAtosParams leisAtosParams) {

		PortalTransparenciaFiltroAtosDTO dto = new PortalTransparenciaFiltroAtosDTO();

		// The entity is always set from getEntidadeAise(), even when it is null.
		dto.setEntidade(leisAtosParams.getEntidadeAise());
		// Each optional filter is set only when present. Absent filters are never passed to the
		// setter, so those DTO fields keep the defaults of a new instance.
		leisAtosParams.getAno().ifPresent(dto::setAno);
		leisAtosParams.getNumero().ifPresent(dto::setNumero);
		leisAtosParams.getDescricaoSumula().ifPresent(dto::setDescricao);
		leisAtosParams.getDataInicial().ifPresent(dto::setDataInicial);
		leisAtosParams.getDataFinal().ifPresent(dto::setDataFinal);
		leisAtosParams.getNatureza().ifPresent(dto::setNatureza);

		return dto;
	}

}
