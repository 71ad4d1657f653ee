package br.com.ralronex.gatewayprocessos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lookup of one SEI process by its number; incluirAndamentos asks for its history too.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessoParams {

	private Long idEntidade;

	private String numeroProcesso;

	private Boolean incluirAndamentos;
}
