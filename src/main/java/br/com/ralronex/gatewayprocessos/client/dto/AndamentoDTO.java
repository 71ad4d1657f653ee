package br.com.ralronex.gatewayprocessos.client.dto;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One step of the history of a SEI process.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AndamentoDTO {

	private LocalDateTime dataHora;

	private String unidade;

	private String descricao;
}
