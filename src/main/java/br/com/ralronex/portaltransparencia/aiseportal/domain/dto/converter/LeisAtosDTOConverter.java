package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaAtoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;

/**
 * Classe que realiza a conversão dos dados existentes nas entidades para os DTO´s do portal da transparência.
 *
 *
 */
public final class LeisAtosDTOConverter {

	private LeisAtosDTOConverter() {
	}

	/**
	 * Faz a conversão de {@link PortalTransparenciaAtoDTO} para {@link LeisAtosDTO}.
	 *
	 * @param portalTransparenciaAtoDTO
	 * @return
	 */
	public static LeisAtosDTO toPortalTransparenciaFiltroAtosDTO(PortalTransparenciaAtoDTO portalTransparenciaAtoDTO) {

		// Copies the act fields one for one into a new LeisAtosDTO. The argument must not be null;
		// null field values are copied as null.
		LeisAtosDTO leisAtosDTO = new LeisAtosDTO();

		leisAtosDTO.setId(portalTransparenciaAtoDTO.getId());
		leisAtosDTO.setEntidade(portalTransparenciaAtoDTO.getEntidade());
		leisAtosDTO.setNatureza(portalTransparenciaAtoDTO.getNatureza());
		leisAtosDTO.setNumero(portalTransparenciaAtoDTO.getNumero());
		leisAtosDTO.setExercicio(portalTransparenciaAtoDTO.getExercicio());
		leisAtosDTO.setDescricao(portalTransparenciaAtoDTO.getDescricao());
		leisAtosDTO.setData(portalTransparenciaAtoDTO.getData());
		leisAtosDTO.setDataPublicacao(portalTransparenciaAtoDTO.getDataPublicacao());
		leisAtosDTO.setAnoInicio(portalTransparenciaAtoDTO.getAnoInicio());

		return leisAtosDTO;
	}

	
}
