/*
 * Seven agreement kinds, each with a code from 1 to 7 and a label; fromValue turns a code back
 * into its constant.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * Kinds of agreement registered in the atos service.
 */
public enum TipoConvenio {

	CONVENIO(1L, "Convênio"),
	SUBVENCAO_SOCIAL(2L, "Subvenção Social"),
	AUXILIO(3L, "Auxílio"),
	CONTRIBUICAO(4L, "Contribuição"),
	TERMO_COLABORACAO(5L, "Termo de Colaboração"),
	TERMO_FOMENTO(6L, "Termo de Fomento"),
	ACORDO_COOPERACAO(7L, "Acordo de Cooperação");

	private final Long value;
	private final String descricao;

	TipoConvenio(Long value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	public Long getValue() {
		return value;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Linear scan for an equal code: fromValue(5L) gives TERMO_COLABORACAO, while 8L or null gives
	 * null.
	 */
	public static TipoConvenio fromValue(Long value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
