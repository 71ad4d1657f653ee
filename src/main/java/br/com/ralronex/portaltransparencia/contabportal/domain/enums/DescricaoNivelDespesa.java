/*
 * Maps the short codes of the expense classification levels to their display labels; each constant
 * pairs a code with a label, and getByCodigo scans the constants to turn a code into its label.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import java.util.Arrays;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Descreve o código analítico da classificação da despesa.
 *
 */
@AllArgsConstructor(access = AccessLevel.MODULE)
@Getter
public enum DescricaoNivelDespesa {
	ORGAO("O", "Órgão"),
	FUNCAO("F", "Função"),
	PROGRAMA("P", "Programa"),
	PROJETO_ATIVIDADE("PA", "Projeto Atividade"),
	ELEMENTO("N", "Elemento");

    private final String codigo;

    private final String descricao;

    /**
     * Linear search by exact, case-sensitive code: "PA" yields "Projeto Atividade", while "pa", an
     * unknown code or null yields null.
     */
    public static String getByCodigo(final String codigo) {
        return Arrays.stream(DescricaoNivelDespesa.values())
                .filter(nivel -> Objects.equals(nivel.codigo, codigo))
                .map(DescricaoNivelDespesa::getDescricao)
                .findFirst().orElse(null);
    }

}
