package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The system module a record belongs to.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ModuloDTO {

	private Long id;

	private String nome;

	private String descricao;
}
