package br.com.ralronex.folhapagamento.client.domain.enums;

import java.util.Arrays;

/**
 * Work situation of an employee in the payroll.
 */
public enum TipoSituacaoFuncional {
    ATIVO("Ativo"),
    AFASTADO("Afastado"),
    CEDIDO("Cedido"),
    FERIAS("Férias"),
    LICENCA("Licença"),
    DEMITIDO("Demitido"),
    APOSENTADO("Aposentado"),
    PENSIONISTA("Pensionista"),
    FALECIDO("Falecido");

    private final String value;

    private TipoSituacaoFuncional(String value) {
        this.value = value;
    }

    /**
     * The text shown for the constant.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * The constant whose text is the one given, case ignored; null when there is none.
     */
    public static TipoSituacaoFuncional fromValue(String value) {
        return Arrays.stream(values())
            .filter(e -> e.value.equalsIgnoreCase(value))
            .findFirst()
            .orElse(null);
    }
}
