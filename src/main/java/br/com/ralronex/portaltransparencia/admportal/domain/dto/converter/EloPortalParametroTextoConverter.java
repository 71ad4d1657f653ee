package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.admportal.domain.EloPortalParametroTexto;
import br.com.ralronex.portaltransparencia.admportal.domain.EloPortalParametroTextoPK;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;

import java.util.Objects;

/**
 * @description Responsible for extracting fields from DTO and Entity Changes
 *              EloPortalParametroTextoDTO and EloPortalParametroTexto.
 */
public final class EloPortalParametroTextoConverter {

	private EloPortalParametroTextoConverter() {

	}

	public static EloPortalParametroTextoDTO toDTO(EloPortalParametroTexto parametroTexto) {
		EloPortalParametroTextoDTO dto = new EloPortalParametroTextoDTO();
		if (Objects.nonNull(parametroTexto.getId())) {
			dto.setEntidade(parametroTexto.getId().getEntidade());
			dto.setExercicio(parametroTexto.getId().getExercicio());
			dto.setTipoCadastro(parametroTexto.getId().getTipoCadastro());
		}
		dto.setTexto(parametroTexto.getTexto());
		return dto;
	}

	/**
	 * The entity keyed by the DTO's entidade, exercicio and tipoCadastro: saving it inserts the
	 * text, or replaces the one stored under the same key.
	 */
	public static EloPortalParametroTexto toEntity(EloPortalParametroTextoDTO parametroTextoDTO) {
		EloPortalParametroTexto parametroTexto = new EloPortalParametroTexto();
		parametroTexto.setId(EloPortalParametroTextoPK.of(parametroTextoDTO.getEntidade(),
				parametroTextoDTO.getExercicio(), parametroTextoDTO.getTipoCadastro()));
		parametroTexto.setTexto(parametroTextoDTO.getTexto());
		return parametroTexto;
	}
}
