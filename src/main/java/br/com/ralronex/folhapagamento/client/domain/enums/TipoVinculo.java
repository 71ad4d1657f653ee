package br.com.ralronex.folhapagamento.client.domain.enums;

import java.util.Arrays;

/**
 * Kind of bond between an employee and the entity.
 */
public enum TipoVinculo {
    ESTATUTARIO("Estatutário"),
    CELETISTA("Celetista"),
    COMISSIONADO("Comissionado"),
    TEMPORARIO("Temporário"),
    ELETIVO("Eletivo"),
    ESTAGIARIO("Estagiário"),
    AUTONOMO("Autônomo"),
    APOSENTADO("Aposentado"),
    PENSIONISTA("Pensionista");

    private final String value;

    private TipoVinculo(String value) {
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
    public static TipoVinculo fromValue(String value) {
        return Arrays.stream(values())
            .filter(e -> e.value.equalsIgnoreCase(value))
            .findFirst()
            .orElse(null);
    }
}
