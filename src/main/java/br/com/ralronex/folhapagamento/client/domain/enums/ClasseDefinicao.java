package br.com.ralronex.folhapagamento.client.domain.enums;

import java.util.Arrays;

/**
 * Nature of the class (group of employees) an employee belongs to.
 */
public enum ClasseDefinicao {
    ATIVO("Ativo"),
    INATIVO("Inativo"),
    PENSIONISTA("Pensionista"),
    ESTAGIARIO("Estagiário"),
    AUTONOMO("Autônomo"),
    CEDIDO("Cedido");

    private final String value;

    private ClasseDefinicao(String value) {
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
    public static ClasseDefinicao fromValue(String value) {
        return Arrays.stream(values())
            .filter(e -> e.value.equalsIgnoreCase(value))
            .findFirst()
            .orElse(null);
    }
}
