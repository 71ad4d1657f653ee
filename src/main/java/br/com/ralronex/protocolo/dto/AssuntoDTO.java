package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AssuntoDTO {

	private Long id;

	private String descricao;

	/**
	 * A reference by id only, as the protocolo service takes it when a process is saved.
	 */
	public static AssuntoDTO of(Long id) {
		return AssuntoDTO.builder().id(id).build();
	}
}
