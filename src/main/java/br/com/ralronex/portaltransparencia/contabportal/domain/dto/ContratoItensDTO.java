/*
 * Carries one contract item's identifying keys, description, unit, quantity, values and notes;
 * Lombok @Data generates getters, setters, equals, hashCode, toString and a no-arg constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ContratoItensDTO {
    private Long entidade;
    private Long exercicio;
    private Long contrato;
    private Long lote;
    private Long ordem;
    private String descricao;
    private String unidade;
    private BigDecimal valor;
    private BigDecimal quantidade;
    private String observacao;
    private BigDecimal valorUnitario;
	private Long item;
}
