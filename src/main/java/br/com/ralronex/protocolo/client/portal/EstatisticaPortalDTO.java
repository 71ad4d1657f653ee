package br.com.ralronex.protocolo.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Requests of one month: received, answered, cancelled and refused.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EstatisticaPortalDTO {

	private Long exercicio;

	private Long mes;

	private Long pedidos;

	private Long atendidos;

	private Long cancelados;

	private Long indeferidos;
}
