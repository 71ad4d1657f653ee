/*
 * Each constant pairs a numeric code with its label; fromValue scans the constants for an equal
 * code.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * Kinds of counterpart movement of a convenio.
 */
public enum TipoContrapartida {

	DEPOSITO_CONTRAPARTIDA(1L, "Depósito de contrapartida"),
	PAG_EMPENHO_CONTRAPARTIDA(2L, "Pagamento de empenho de contrapartida"),
	EXECUCAO_ANTECIPADA(3L, "Execução antecipada");

	private final Long value;
	private final String descricao;

	TipoContrapartida(Long value, String descricao) {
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
	 * Long.equals compares values, so fromValue(2L) gives PAG_EMPENHO_CONTRAPARTIDA; an unknown or
	 * null code gives null.
	 */
	public static TipoContrapartida fromValue(Long value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
