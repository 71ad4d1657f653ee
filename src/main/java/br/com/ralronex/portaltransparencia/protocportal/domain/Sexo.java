package br.com.ralronex.portaltransparencia.protocportal.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Sex stated by a requester, stored as its one-letter value.
 */
@Getter
@AllArgsConstructor
public enum Sexo {

    MASCULINO("M", "Masculino"),
    FEMININO("F", "Feminino");

    private final String value;

    private final String descricao;

    /**
     * Matches the one-letter value, ignoring case. An unknown value throws
     * IllegalArgumentException.
     */
    public static Sexo fromValue(String value) {
        for (Sexo sexo : Sexo.values()) {
            if (sexo.getValue().equalsIgnoreCase(value)) {
                return sexo;
            }
        }

        throw new IllegalArgumentException(String.format("Sexo não encontrado para o valor: %s", value));
    }
}
