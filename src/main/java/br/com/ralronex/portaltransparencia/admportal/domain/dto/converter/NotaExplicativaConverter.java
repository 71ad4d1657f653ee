/*
 * Converts NotaExplicativa entities to NotaExplicativaDTO and back. toDTO takes the Rota as a
 * separate argument instead of reading it from the entity. The reverse direction splits the DTO's
 * Rota into titulo, from its descricao, and path, from its rota. TipoNotaExplicativa travels in
 * the DTO as a nested id and descricao object and is resolved back through
 * TipoNotaExplicativa.getById.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.admportal.domain.NotaExplicativa;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.NotaExplicativaDTO;
import br.com.ralronex.portaltransparencia.enums.TipoNotaExplicativa;

/**
 * @description Responsible for extracting fields from DTO and Entity Changes
 *              NotaExplicativaDTO and NotaExplicativa.
 */
public final class NotaExplicativaConverter {

	private NotaExplicativaConverter() {

	}

	/**
	 * The Rota comes from the caller; the entity's own titulo and path are not read here.
	 */
	public static NotaExplicativaDTO toDTO(NotaExplicativa notaExplicativa, Rota path) {
		NotaExplicativaDTO dto = new NotaExplicativaDTO();
		dto.setId(notaExplicativa.getId());
		dto.setEntidade(notaExplicativa.getEntidade());

		dto.setExercicio(notaExplicativa.getExercicio());

		dto.setPath(path);

		dto.setNotaExplicativa(notaExplicativa.getNotaExplicativa());

		// Throws NullPointerException if the entity has no tipo, because the helper calls getId on
		// it.
		toTipoNotaExplicativaDTO(dto, notaExplicativa.getTipoNotaExplicativa());

		dto.setImgPath(notaExplicativa.getImgPath());

		dto.setLink(notaExplicativa.getLink());

		return dto;
	}

	public static NotaExplicativa toEntity(NotaExplicativaDTO notaExplicativaDTO) {

		NotaExplicativa notaExplicativa = new NotaExplicativa();

		atribuirDTOemEntity(notaExplicativaDTO, notaExplicativa);

		return notaExplicativa;
	}

	/**
	 * Overwrites every mapped field of the given entity, id included, and returns the same
	 * instance.
	 */
	public static NotaExplicativa insertDTOtoEntity(NotaExplicativaDTO notaExplicativaDTO,
			NotaExplicativa notaExplicativa) {

		atribuirDTOemEntity(notaExplicativaDTO, notaExplicativa);

		return notaExplicativa;
	}

	private static void atribuirDTOemEntity(NotaExplicativaDTO dto, NotaExplicativa entity) {

		entity.setId(dto.getId());
		entity.setEntidade(dto.getEntidade());
		entity.setExercicio(dto.getExercicio());
		// dto.getPath() must be non-null here, and dto.getTipoNotaExplicativa() must be non-null
		// below, or these calls throw NullPointerException.
		entity.setTitulo(dto.getPath().getDescricao());
		entity.setPath(dto.getPath().getRota());
		entity.setNotaExplicativa(dto.getNotaExplicativa());

		// The enum is found by the nested id alone; the nested descricao sent by the client is
		// ignored.
		entity.setTipoNotaExplicativa(toEnum(dto.getTipoNotaExplicativa().getId()));

		entity.setImgPath(dto.getImgPath());

		entity.setLink(dto.getLink());
	}

	private static TipoNotaExplicativa toEnum(Integer id) {
		return TipoNotaExplicativa.getById(id);
	}

	private static void toTipoNotaExplicativaDTO(NotaExplicativaDTO notaDto,
			TipoNotaExplicativa tipoNotaExplicativa) {

		NotaExplicativaDTO.TipoNotaExplicativaDTO tipoNota = new NotaExplicativaDTO.TipoNotaExplicativaDTO();

		tipoNota.setId(tipoNotaExplicativa.getId());
		tipoNota.setDescricao(tipoNotaExplicativa.getDescricao());

		notaDto.setTipoNotaExplicativa(tipoNota);
	}
}
