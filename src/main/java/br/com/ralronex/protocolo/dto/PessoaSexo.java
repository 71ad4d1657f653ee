package br.com.ralronex.protocolo.dto;

import java.util.Arrays;

/**
 * Sex of a requester; the value is the letter the portal and the protocolo service exchange.
 */
public enum PessoaSexo {

	MASCULINO("M", "Masculino"),
	FEMININO("F", "Feminino"),
	NAO_INFORMADO("N", "Não informado");

	private final String value;
	private final String descricao;

	PessoaSexo(String value, String descricao) {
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
	 * The sex of the letter given, case ignored; null when the letter is none of them.
	 */
	public static PessoaSexo fromValue(String value) {
		return Arrays.stream(values())
				.filter(sexo -> sexo.value.equalsIgnoreCase(value))
				.findFirst()
				.orElse(null);
	}
}
