package br.com.ralronex.core.enumerable.common;

import br.com.ralronex.core.enumerable.EnumConverter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Kind of public entity, kept as a two-letter code (column TIPOENTIDADE).
 */
public enum EntidadeTipo implements EnumConverter<EntidadeTipo, String> {

	PREFEITURA("PM", "Prefeitura Municipal"),
	LEGISLATIVO("CM", "Câmara Municipal"),
	AUTARQUIA("AU", "Autarquia"),
	FUNDACAO("FU", "Fundação"),
	FUNDO("FM", "Fundo Municipal"),
	PREVIDENCIA("RP", "Regime Próprio de Previdência"),
	CONSORCIO("CO", "Consórcio Público"),
	EMPRESA("EP", "Empresa Pública"),
	OUTROS("OU", "Outros");

	private final String value;

	private final String descricao;

	EntidadeTipo(String value, String descricao) {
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
	 * The constant of the code (any case, blanks ignored); null for null or an unknown code.
	 */
	@JsonCreator
	public static EntidadeTipo fromValue(String value) {
		if (value == null) {
			return null;
		}
		String code = value.trim();
		for (EntidadeTipo tipo : values()) {
			if (tipo.value.equalsIgnoreCase(code)) {
				return tipo;
			}
		}
		return null;
	}
}
