package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.admportal.domain.Glossario;
import br.com.ralronex.portaltransparencia.admportal.domain.GlossarioPK;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.GlossarioDTO;

import java.util.Objects;

/**
 * @description Responsible for extracting fields from DTO and Entity Changes
 *              GlossarioDTO and Glossario.
 */
public final class GlossarioConverter {

	private GlossarioConverter() {

	}

	public static GlossarioDTO toDTO(Glossario glossario) {
		GlossarioDTO dto = new GlossarioDTO();
		if (Objects.nonNull(glossario.getId())) {
			dto.setKey(glossario.getId().getKey());
			dto.setId(glossario.getId().getId());
			dto.setEntidade(glossario.getId().getEntidade());
		}
		dto.setTopico(glossario.getTopico());
		dto.setDescricao(glossario.getDescricao());
		dto.setAtivo(glossario.getAtivo());
		return dto;
	}

	/**
	 * A new entity keyed by the DTO's entidade and id (a null id is filled by the sequence on
	 * save).
	 */
	public static Glossario toEntity(GlossarioDTO glossarioDTO) {
		Glossario glossario = new Glossario();
		glossario.setId(GlossarioPK.of(glossarioDTO.getEntidade(), glossarioDTO.getId()));
		insertDTOtoEntity(glossarioDTO, glossario);
		return glossario;
	}

	/**
	 * Copies the DTO's fields onto the given entity, leaving its key as it is, and returns that
	 * same instance.
	 */
	public static Glossario insertDTOtoEntity(GlossarioDTO glossarioDTO, Glossario glossario) {
		glossario.setTopico(glossarioDTO.getTopico());
		glossario.setDescricao(glossarioDTO.getDescricao());
		glossario.setAtivo(glossarioDTO.getAtivo());
		return glossario;
	}
}
