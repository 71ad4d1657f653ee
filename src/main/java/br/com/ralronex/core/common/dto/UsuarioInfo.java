/*
 * Collects a username, default year, month and situation values, and lists of ModuloInfo and
 * EntidadeInfo, built by chaining with and add calls after newInstance.
 */
package br.com.ralronex.core.common.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class UsuarioInfo {
	
	private String username;
	/**
	 * Both lists are final and start empty, so they only grow through addModulo and addEntidade.
	 * The generated getters return these same list objects, so callers can change them too.
	 */
	private final List<ModuloInfo> modulos = new ArrayList<>();
	private final List<EntidadeInfo> entidades = new ArrayList<>();
	private Integer exercicioPadrao;
	private Integer mesPadrao;
	private String situacaoPadrao;
	
	public UsuarioInfo withUsername(String valor) {
		this.username = valor;
		return this;
	}
	
	public UsuarioInfo withExercicioPadrao(Integer exercicio) {
		this.exercicioPadrao = exercicio;
		return this;
	}
	
	public UsuarioInfo withMesPadrao(Integer mes) {
		this.mesPadrao = mes;
		return this;
	}
	
	public UsuarioInfo withSituacaoPadrao(String situacao) {
		this.situacaoPadrao = situacao;
		return this;
	}
	
	public UsuarioInfo addModulo(ModuloInfo moduloInfo) {
		this.modulos.add(moduloInfo);
		return this;
	}
	
	public UsuarioInfo addEntidade(EntidadeInfo entidadeInfo) {
		this.entidades.add(entidadeInfo);
		return this;
	}
	
	public static UsuarioInfo newInstance() {
		return new UsuarioInfo();
	}

}
