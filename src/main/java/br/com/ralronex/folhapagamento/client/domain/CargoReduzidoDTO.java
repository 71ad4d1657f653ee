package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A job position by code and description only.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CargoReduzidoDTO {

	private Long id;

	private Long codigo;

	private String descricao;
}
