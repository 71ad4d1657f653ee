package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TipoProcessoSimpleDTO {

	private Long id;

	private String descricao;

	/**
	 * A reference by id only, as the protocolo service takes it when a process is saved.
	 */
	public static TipoProcessoSimpleDTO of(Long id) {
		return TipoProcessoSimpleDTO.builder().id(id).build();
	}
}
