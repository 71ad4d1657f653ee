/*
 * Originating systems keyed by text codes equal to their constant names, each with a display
 * label.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * System where a convenio was registered.
 */
public enum TipoSistema {

	ATOS("ATOS", "Atos"),
	SIT("SIT", "SIT - Sistema Integrado de Transferências");

	private final String value;
	private final String descricao;

	TipoSistema(String value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	public String getValue() {
		return value;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * String.equals is case-sensitive: fromValue("SIT") gives SIT, but "sit" or null gives null.
	 */
	public static TipoSistema fromValue(String value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
