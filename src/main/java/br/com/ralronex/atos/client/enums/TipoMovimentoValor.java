/*
 * Codes 1 to 3 with labels; AtosFeignClient sends these to the saldos endpoint by constant name.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * Kinds of value movement on the balance of a convenio.
 */
public enum TipoMovimentoValor {

	REPASSES(1L, "Repasses"),
	PAGAMENTOS(2L, "Pagamentos"),
	DEVOLUCOES(3L, "Devoluções");

	private final Long value;
	private final String descricao;

	TipoMovimentoValor(Long value, String descricao) {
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
	 * fromValue(3L) gives DEVOLUCOES; a code outside 1 to 3, or null, gives null.
	 */
	public static TipoMovimentoValor fromValue(Long value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
