package br.com.ralronex.core.enumerable.common;

import br.com.ralronex.core.enumerable.EnumConverter;

/**
 * The systems (modules) whose data the portal reads. The value is the module code the legacy
 * databases keep (e.g. column MODULO of the accounting parameters: "CP" for the public accounting
 * system, "PT" for patrimony); the OXY ones are the codes of the newer services.
 */
public enum ModuloEnum implements EnumConverter<ModuloEnum, String> {

	MODULO_SISCOP("CP", "Contabilidade Pública"),
	MODULO_ORCAMENTO("OR", "Orçamento"),
	MODULO_TESOURARIA("TS", "Tesouraria"),
	MODULO_LRF("LR", "Lei de Responsabilidade Fiscal"),
	MODULO_PATRIMONIO("PT", "Patrimônio"),
	MODULO_FROTAS("FR", "Frotas"),
	MODULO_COMPRAS("CO", "Compras"),
	MODULO_ALMOXARIFADO("AL", "Almoxarifado"),
	MODULO_OBRAS("OB", "Obras"),
	MODULO_SIGELO("SG", "Sigelo"),
	MODULO_RH("RH", "Recursos Humanos"),
	MODULO_TRIBUTARIO("TR", "Tributário"),
	MODULO_PROCESSOJUDICIAL("PJ", "Processo Judicial"),
	MODULO_ESOCIAL("ES", "eSocial"),
	MODULO_SAUDE("SA", "Saúde"),
	MODULO_OXY_CONTABIL("OXY_CONTABIL", "Oxy Contábil"),
	MODULO_OXY_FOLHA_PAGAMENTO("OXY_FOLHA_PAGAMENTO", "Oxy Folha de Pagamento");

	private final String value;

	private final String descricao;

	ModuloEnum(String value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	@Override
	public String getValue() {
		return value;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The module of the code (any case, blanks ignored); null for null or an unknown code.
	 */
	public static ModuloEnum getByValue(String value) {
		if (value == null) {
			return null;
		}
		String code = value.trim();
		for (ModuloEnum modulo : values()) {
			if (modulo.value.equalsIgnoreCase(code)) {
				return modulo;
			}
		}
		return null;
	}
}
