/*
 * Module summary with a String id, a description and a principal flag defaulting to false, built
 * by chaining withX calls; it has no setters.
 */
package br.com.ralronex.core.common.dto;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class ModuloInfo {
	
	private String id;
	private String descricao;
	private Boolean principal = false;
	
	public static ModuloInfo newInstance() {
		return new ModuloInfo();
	}
	
	public ModuloInfo withDescricao(String valor) {
		this.descricao = valor;
		return this;
	}
	
	public ModuloInfo withId(String valor) {
		this.id = valor;
		return this;
	}
	
	
	public ModuloInfo withPrincipal(Boolean valor) {
		this.principal = valor;
		return this;
	}

}
