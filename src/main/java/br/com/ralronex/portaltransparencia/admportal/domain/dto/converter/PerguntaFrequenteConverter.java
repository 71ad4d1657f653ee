package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequente;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequentePK;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.PerguntaFrequenteDTO;

import java.util.Objects;

/**
 * @description Responsible for extracting fields from DTO and Entity Changes
 *              PerguntaFrequenteDTO and PerguntaFrequente.
 */
public final class PerguntaFrequenteConverter {

	private PerguntaFrequenteConverter() {

	}

	public static PerguntaFrequenteDTO toDTO(PerguntaFrequente perguntaFrequente) {
		PerguntaFrequenteDTO dto = new PerguntaFrequenteDTO();
		if (Objects.nonNull(perguntaFrequente.getId())) {
			dto.setKey(perguntaFrequente.getId().getKey());
			dto.setId(perguntaFrequente.getId().getId());
			dto.setEntidade(perguntaFrequente.getId().getEntidade());
		}
		dto.setPergunta(perguntaFrequente.getPergunta());
		dto.setResposta(perguntaFrequente.getResposta());
		dto.setAtivo(perguntaFrequente.getAtivo());
		return dto;
	}

	/**
	 * A new entity keyed by the DTO's entidade and id (a null id is filled by the sequence on
	 * save).
	 */
	public static PerguntaFrequente toEntity(PerguntaFrequenteDTO perguntaFrequenteDTO) {
		PerguntaFrequente perguntaFrequente = new PerguntaFrequente();
		PerguntaFrequentePK pk = new PerguntaFrequentePK();
		pk.setEntidade(perguntaFrequenteDTO.getEntidade());
		pk.setId(perguntaFrequenteDTO.getId());
		perguntaFrequente.setId(pk);
		insertDTOtoEntity(perguntaFrequenteDTO, perguntaFrequente);
		return perguntaFrequente;
	}

	/**
	 * Copies the DTO's fields onto the given entity, leaving its key as it is, and returns that
	 * same instance.
	 */
	public static PerguntaFrequente insertDTOtoEntity(PerguntaFrequenteDTO perguntaFrequenteDTO,
			PerguntaFrequente perguntaFrequente) {
		perguntaFrequente.setPergunta(perguntaFrequenteDTO.getPergunta());
		perguntaFrequente.setResposta(perguntaFrequenteDTO.getResposta());
		perguntaFrequente.setAtivo(perguntaFrequenteDTO.getAtivo());
		return perguntaFrequente;
	}
}
