package br.com.ralronex.protocolo.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the e-SIC statistics; situacaoCancelado is the situation that counts as cancelled.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EstatisticaPortalParams {

	private Long exercicio;

	private Long situacaoCancelado;
}
