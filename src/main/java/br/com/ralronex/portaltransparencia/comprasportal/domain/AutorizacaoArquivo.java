/*
 * Maps an authorization file link as a JPA entity on apice.CLREQUISICAONADARQUIVO keyed by id,
 * holding entity, exercicio and request number; Lombok generates accessors and equality based only
 * on id.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "apice.CLREQUISICAONADARQUIVO")
@Getter
@ToString
@Setter
@EqualsAndHashCode(of = "id")
public class AutorizacaoArquivo implements EloEntity<Long> {
	
	@Id
	private Long id;
	
	private Long entidade;
	
	private Long exercicio;
	
	private Long numeroRequisicao;

	@OneToOne
	@JoinColumn(name = "idArquivo", referencedColumnName = "id")
	private ArquivoCompras arquivoCompras;

	/**
	 * Returns true only when the linked ArquivoCompras exists and holds an Arquivo;
	 * short-circuiting keeps a null link from being dereferenced.
	 */
	public Boolean possuiEloArquivo() {
		return Objects.nonNull(this.getArquivoCompras()) && Objects.nonNull(this.getArquivoCompras().getArquivo());
	}
}
