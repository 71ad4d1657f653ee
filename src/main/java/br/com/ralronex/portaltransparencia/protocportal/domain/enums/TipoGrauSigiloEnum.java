/*
 * Confidentiality grades, each holding a stored valor string equal to the constant's name, a
 * display label and a prazoAnos count of years.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.enums;

import lombok.Getter;

@Getter
public enum TipoGrauSigiloEnum {
	
	ULTRASSECRETA("ULTRASSECRETA","Ultrassecreta", 25),
	
	SECRETA("SECRETA","Secreta", 15),
	
	RESERVADA("RESERVADA","Reservada", 5);
	
	private final String valor;
	
	private final String descricao;
	
	/**
	 * prazoAnos decreases from ULTRASSECRETA to RESERVADA: 25, 15 and then 5.
	 */
	private final Integer prazoAnos;

	TipoGrauSigiloEnum(String valor, String descricao, Integer prazoAnos) {
		this.valor = valor;
		this.descricao = descricao;
		this.prazoAnos = prazoAnos;
	}
}
