package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A place (department) a process goes through.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LocalDTO {

	private Long id;

	private String descricao;
}
