/*
 * Holds one CID by id, codigo and descricao; Lombok supplies accessors, builder and both
 * constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A disease code (CID).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalCidDTO {

	private Long id;

	private String codigo;

	private String descricao;
}
