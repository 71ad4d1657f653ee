package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kind of request an employee can file.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalTipoRequisicaoDTO {

	private Long id;

	private String codigo;

	private String descricao;

	private String definicao;
}
