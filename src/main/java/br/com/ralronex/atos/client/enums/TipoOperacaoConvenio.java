/*
 * Seven situations coded 1 to 7, typing tipoSituacao of ConvenioSituacaoPortalDTO; fromValue maps
 * a code back to its constant.
 */
package br.com.ralronex.atos.client.enums;

import java.util.Arrays;

/**
 * Situations a convenio goes through.
 */
public enum TipoOperacaoConvenio {

	CADASTRADO(1L, "Cadastrado"),
	EM_EXECUCAO(2L, "Em execução"),
	PRESTACAO_CONTAS(3L, "Em prestação de contas"),
	CONCLUIDO(4L, "Concluído"),
	RESCINDIDO(5L, "Rescindido"),
	SUSPENSO(6L, "Suspenso"),
	CANCELADO(7L, "Cancelado");

	private final Long value;
	private final String descricao;

	TipoOperacaoConvenio(Long value, String descricao) {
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
	 * Returns the first constant whose code equals value: fromValue(4L) gives CONCLUIDO; an
	 * unknown code or null gives null.
	 */
	public static TipoOperacaoConvenio fromValue(Long value) {
		return Arrays.stream(values()).filter(e -> e.value.equals(value)).findFirst().orElse(null);
	}
}
