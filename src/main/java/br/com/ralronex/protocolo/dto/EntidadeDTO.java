package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EntidadeDTO {

	private Long id;

	private String nome;

	/**
	 * A reference by id only, as the protocolo service takes it when a process is saved.
	 */
	public static EntidadeDTO of(Long id) {
		return EntidadeDTO.builder().id(id).build();
	}
}
