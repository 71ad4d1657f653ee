/*
 * Holds the bank account data of a payment; Lombok generates accessors, equals, hashCode,
 * toString, a builder, and no-arg and all-args constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ContaPagamentoDTO {

    private String empenhoExercicio;
    private String conta;
    private String agencia;
    private Integer banco;
    private String descricaoBanco;
	
}
