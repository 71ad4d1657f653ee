/*
 * Holds one workplace of the organisational structure and how many employees it counts; Lombok
 * supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A workplace (lotação) of the organisational structure.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaLotacaoListagemDTO {

	private Long id;

	private String codigo;

	private String descricao;

	private String sigla;

	private String responsavel;

	/**
	 * A boxed Long, so the count is null rather than zero when it is not filled.
	 */
	private Long quantidadeServidores;
}
