/*
 * Mutable Lombok data holder for one participant, including a nested list of LicitacaoPortalDTO,
 * with generated accessors, equals, hashCode and toString plus a no-argument constructor and a
 * seven-argument constructor in field declaration order.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class LicitacaoParticipanteDTO {

	/**
	 * The nome argument fills razaoSocial, and entidade, exercicio, licitacoes and dataAbertura
	 * stay null.
	 */
	public LicitacaoParticipanteDTO(Long pessoa, String nome, String nomeFantasia, String cnpj) {
		this.pessoa = pessoa;
		this.razaoSocial = nome;
		this.nomeFantasia = nomeFantasia;
		this.cnpj = cnpj;
	}

	private Long entidade;

	private Long exercicio;

	private Long pessoa;
	
	private String razaoSocial;
	
	private String nomeFantasia;
	
	private String cnpj;
	
	private List<LicitacaoPortalDTO> licitacoes;

	private LocalDate dataAbertura;
}
