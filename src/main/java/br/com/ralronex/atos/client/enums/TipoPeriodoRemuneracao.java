/*
 * Period units coded 1 to 4, typing tipoPeriodo of ConvenioRemuneracaoDTO.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * Period a remuneration of a convenio refers to.
 */
public enum TipoPeriodoRemuneracao {

	HORA(1L, "Hora"),
	DIA(2L, "Dia"),
	MES(3L, "Mês"),
	ANO(4L, "Ano");

	private final Long value;
	private final String descricao;

	TipoPeriodoRemuneracao(Long value, String descricao) {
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
	 * fromValue(3L) gives MES; a code outside 1 to 4, or null, gives null, so callers must check
	 * the result before use.
	 */
	public static TipoPeriodoRemuneracao fromValue(Long value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
