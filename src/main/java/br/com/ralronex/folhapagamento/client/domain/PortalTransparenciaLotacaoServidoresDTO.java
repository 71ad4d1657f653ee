package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An employee working in a workplace of the organisational structure.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaLotacaoServidoresDTO {

	private Long matricula;

	private String nome;

	private String cargo;

	private String situacao;
}
