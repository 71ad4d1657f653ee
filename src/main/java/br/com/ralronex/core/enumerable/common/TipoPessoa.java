package br.com.ralronex.core.enumerable.common;

import br.com.ralronex.core.enumerable.EnumConverter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Kind of person: natural ("F", física) or legal ("J", jurídica), as the databases keep it.
 */
public enum TipoPessoa implements EnumConverter<TipoPessoa, String> {

	FISICA("F", "Física"),
	JURIDICA("J", "Jurídica");

	private final String value;

	private final String descricao;

	TipoPessoa(String value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	@JsonValue
	@Override
	public String getValue() {
		return value;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The constant of the code ("F" or "J") or of the name ("FISICA", "JURIDICA"), any case, blanks
	 * ignored.
	 *
	 * @throws IllegalArgumentException for null or any other text
	 */
	public static TipoPessoa fromString(String text) {
		if (text != null) {
			String value = text.trim();
			for (TipoPessoa tipo : values()) {
				if (tipo.value.equalsIgnoreCase(value) || tipo.name().equalsIgnoreCase(value)) {
					return tipo;
				}
			}
		}
		throw new IllegalArgumentException("Tipo de pessoa inválido: " + text);
	}

	/**
	 * Reading JSON: a null or blank code is no kind (null); any other text as {@link #fromString}.
	 */
	@JsonCreator
	public static TipoPessoa fromJson(String text) {
		if (text == null || text.isBlank()) {
			return null;
		}
		return fromString(text);
	}
}
