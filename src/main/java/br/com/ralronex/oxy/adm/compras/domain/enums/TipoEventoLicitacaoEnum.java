package br.com.ralronex.oxy.adm.compras.domain.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.utils.EnumUtils;

/**
 * Event that ends or suspends a licitacao. The value is the one-letter code of the purchases
 * system (the same codes the portal's own query turns into Anulada, Deserta, ...).
 */
public enum TipoEventoLicitacaoEnum implements EnumConverter<TipoEventoLicitacaoEnum, String> {

	ANULADA("A", "Anulada"),
	DESERTA("D", "Deserta"),
	FRACASSADA("F", "Fracassada"),
	REVOGADA("R", "Revogada"),
	SUSPENSA_TCE("S", "Suspensa pelo TCE"),
	SUSPENSA("P", "Suspensa");

	/**
	 * Looks a constant up by its code; an unknown or null code gives null.
	 */
	public static final EnumValues<TipoEventoLicitacaoEnum, String> VALUES = EnumUtils
			.getEnumValuesMap(TipoEventoLicitacaoEnum.class);

	private final String valor;
	private final String descricao;

	TipoEventoLicitacaoEnum(String valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	@Override
	public String getValue() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}
}
