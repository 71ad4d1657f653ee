package br.com.ralronex.oxy.adm.compras.domain.enums;

/**
 * Kind of spreadsheet attached to a public work. The constant name is what the purchases service
 * sends; tipoLei is the name the portal shows.
 */
public enum TipoPlanilhaEnum {

	ORCAMENTO_BASE("Planilha orçamentária base"),
	ORCAMENTO_CONTRATADO("Planilha orçamentária contratada"),
	MEDICAO("Planilha de medição"),
	ADITIVO("Planilha de aditivo"),
	CRONOGRAMA("Cronograma físico-financeiro");

	private final String tipoLei;

	TipoPlanilhaEnum(String tipoLei) {
		this.tipoLei = tipoLei;
	}

	public String getTipoLei() {
		return tipoLei;
	}
}
