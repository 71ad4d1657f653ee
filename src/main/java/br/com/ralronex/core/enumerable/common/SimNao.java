package br.com.ralronex.core.enumerable.common;

import br.com.ralronex.core.enumerable.EnumConverter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Yes/no flag as the legacy databases and the portal parameters keep it: "S" or "N".
 */
public enum SimNao implements EnumConverter<SimNao, String> {

	SIM("S", "Sim"),
	NAO("N", "Não");

	private final String sigla;

	private final String descricao;

	SimNao(String sigla, String descricao) {
		this.sigla = sigla;
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public String getDescricao() {
		return descricao;
	}

	@JsonValue
	@Override
	public String getValue() {
		return sigla;
	}

	/**
	 * The constant of the sigla ("S" or "N", any case, blanks ignored); null for anything else.
	 */
	@JsonCreator
	public static SimNao fromValue(String sigla) {
		if (sigla == null) {
			return null;
		}
		String value = sigla.trim();
		for (SimNao simNao : values()) {
			if (simNao.sigla.equalsIgnoreCase(value)) {
				return simNao;
			}
		}
		return null;
	}

	/**
	 * Whether the text is the sigla of SIM ("S", any case, blanks ignored). Null or any other text
	 * gives false.
	 */
	public static boolean toBoolean(String sigla) {
		return SIM == fromValue(sigla);
	}

	/**
	 * Whether the text is the sigla of SIM; {@code defaultValue} when the text is null or blank.
	 */
	public static boolean toBoolean(String sigla, boolean defaultValue) {
		if (sigla == null || sigla.isBlank()) {
			return defaultValue;
		}
		return toBoolean(sigla);
	}

	/**
	 * The sigla of the flag: "S" for true, "N" for false, null for null.
	 */
	public static String fromBoolean(Boolean value) {
		if (value == null) {
			return null;
		}
		return value ? SIM.sigla : NAO.sigla;
	}
}
