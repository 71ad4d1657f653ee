/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for these eight item
 * fields, and there is no other logic.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class EmpenhoItensPercDTO {

	private String descricao;
	private String unidade;
	private Long quantidade;
	private BigDecimal valorUnitario;
	private BigDecimal valorTotal;
	private Long ordemNadItem;
	private Long ordem;
	private Long nad;
	
}
