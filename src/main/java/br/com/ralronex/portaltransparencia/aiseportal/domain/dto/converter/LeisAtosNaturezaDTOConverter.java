package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.TipoAtoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;

/**
 * Classe que realiza a conversão dos dados existentes nas entidades para os DTO´s do portal da transparência.
 *
 *
 */
public final class LeisAtosNaturezaDTOConverter {

	private LeisAtosNaturezaDTOConverter() {
	}

	/**
	 * Faz a conversão de {@link TipoAtoDTO} para {@link LeisAtosNaturezaDTO}.
	 *
	 * @param tipoAtoDTO
	 * @return
	 */
	public static LeisAtosNaturezaDTO toDTO(TipoAtoDTO tipoAtoDTO) {

		// Maps an act type to the natureza DTO used in the laws and acts listing.
		LeisAtosNaturezaDTO leisAtosNaturezaDTO = new LeisAtosNaturezaDTO();

		leisAtosNaturezaDTO.setId(tipoAtoDTO.getId());
		leisAtosNaturezaDTO.setCodigo(tipoAtoDTO.getCodigo());
		// The descrição field is filled from the act type's nome.
		leisAtosNaturezaDTO.setDescricao(tipoAtoDTO.getNome());

		return leisAtosNaturezaDTO;
	}

}
