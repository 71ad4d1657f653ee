/*
 * Maps each movement kind to a numeric code and a display text; ofCodigo turns a code back into
 * its kind.
 */
package br.com.ralronex.tributos.enums;

import java.util.Arrays;

/**
 * Kinds of tax movement (cancellation reasons) that the tributos service records.
 */
public enum TipoMovimentacaoTributo {

	ISENCAO(1L, "Isenção"),
	ANISTIA(2L, "Anistia"),
	REMISSAO(3L, "Remissão"),
	SUBSIDIO(4L, "Subsídio"),
	CREDITO_PRESUMIDO(5L, "Crédito Presumido"),
	CADUCIDADE(6L, "Caducidade");

	private final Long codigo;
	private final String descricao;

	TipoMovimentacaoTributo(Long codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Long getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public static TipoMovimentacaoTributo ofCodigo(Long codigo) {
		// Scans the constants in order. An unknown code gives null rather than an exception, so
		// ofCodigo(7L) is null. A null argument also gives null, because equals is called on the
		// constant's own code.
		return Arrays.stream(values()).filter(t -> t.codigo.equals(codigo)).findFirst().orElse(null);
	}
}
