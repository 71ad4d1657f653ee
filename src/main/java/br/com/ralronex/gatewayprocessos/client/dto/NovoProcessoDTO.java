package br.com.ralronex.gatewayprocessos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The process SEI opened: its id and its number.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NovoProcessoDTO {

	private String idProcesso;

	private String numeroProcesso;

	private String linkAcesso;
}
