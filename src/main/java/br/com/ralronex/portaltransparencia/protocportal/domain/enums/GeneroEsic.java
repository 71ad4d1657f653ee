/*
 * Gender options that hold only a display label, set by an explicit constructor, with Lombok
 * supplying the getter.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.enums;

import lombok.Getter;

@Getter
public enum GeneroEsic {

	MASCULINO("Masculino"),
    FEMININO("Feminino"),
    NAO_INFORMADO("Não Informado");
	
	private final String descricao;

	GeneroEsic(String descricao) {
		this.descricao = descricao;
	}
}
