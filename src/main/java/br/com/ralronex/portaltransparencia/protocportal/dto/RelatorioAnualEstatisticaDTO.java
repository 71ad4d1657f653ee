/*
 * A label-and-count pair for the annual statistics report, created through the static factory of.
 * quantidade is a boxed Integer, so null is accepted.
 */
package br.com.ralronex.portaltransparencia.protocportal.dto;

import lombok.Data;

@Data
public class RelatorioAnualEstatisticaDTO {

	private String descricao;
	
	private Integer quantidade;
	
	public static RelatorioAnualEstatisticaDTO of(String descricao, Integer quantidade) {
		var dto = new RelatorioAnualEstatisticaDTO();
		dto.setDescricao(descricao);
		dto.setQuantidade(quantidade);
		return dto;
	}

}
