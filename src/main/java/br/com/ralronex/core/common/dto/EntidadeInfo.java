/*
 * Mutable entity summary built by chaining withX calls after newInstance; the Lombok setters also
 * allow plain assignment.
 */
package br.com.ralronex.core.common.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class EntidadeInfo {
	
	private Long id;
	private String descricao;
	private Boolean principal = false;
	
	public static EntidadeInfo newInstance() {
		return new EntidadeInfo();
	}
	
	public EntidadeInfo withDescricao(String valor) {
		this.descricao = valor;
		return this;
	}
	
	/**
	 * Takes a primitive long, so a null id can only be set through setId, not here.
	 */
	public EntidadeInfo withId(long valor) {
		this.id = valor;
		return this;
	}
	
	public EntidadeInfo withPrincipal(Boolean valor) {
		this.principal = valor;
		return this;
	}
	
	public String getNome() {
		return descricao;
	}

}
