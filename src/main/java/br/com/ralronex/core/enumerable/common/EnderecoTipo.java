package br.com.ralronex.core.enumerable.common;

import br.com.ralronex.core.enumerable.EnumConverter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Kind of address of a person, kept as a number.
 */
public enum EnderecoTipo implements EnumConverter<EnderecoTipo, Long> {

	RESIDENCIAL(1L, "Residencial"),
	COMERCIAL(2L, "Comercial"),
	CORRESPONDENCIA(3L, "Correspondência"),
	OUTRO(4L, "Outro");

	private final Long value;

	private final String descricao;

	EnderecoTipo(Long value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	@JsonValue
	@Override
	public Long getValue() {
		return value;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The constant of the number; null for null or an unknown number.
	 */
	@JsonCreator
	public static EnderecoTipo fromValue(Long value) {
		if (value == null) {
			return null;
		}
		for (EnderecoTipo tipo : values()) {
			if (tipo.value.equals(value)) {
				return tipo;
			}
		}
		return null;
	}
}
