package br.com.ralronex.gatewayprocessos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A party interested in a SEI process, by name.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InteressadoDTO {

	private String nome;
}
