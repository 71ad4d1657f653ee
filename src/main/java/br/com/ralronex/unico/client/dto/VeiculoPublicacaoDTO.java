package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A publication vehicle (official gazette, newspaper, notice board).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoPublicacaoDTO {

	private Long id;

	private String descricao;
}
