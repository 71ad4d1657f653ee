/*
 * Carries entidade, exercicio, numeroLicitacao and three text fields, with accessors, equals,
 * hashCode and toString generated by Lombok.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FindLicitacaoParticipanteParamsDTO {
	
	private Long entidade;

	private Long exercicio;

	private Long numeroLicitacao;
	
	private String razaoSocial;
	
	private String nomeFantasia;
	
	private String cpfcnpj;
}
