/*
 * Lists employee registration categories, each holding a string equal to its constant name,
 * returned by getValue.
 */
package br.com.ralronex.portaltransparencia.enums;

public enum TipoCadastroFuncionario {

    AUTONOMO("AUTONOMO"),
    APOSENTADO("APOSENTADO"),
    ESTAGIARIO("ESTAGIARIO"),
    FUNCIONARIO("FUNCIONARIO"),
    PENSIONISTA("PENSIONISTA");

    private final String valor;

    TipoCadastroFuncionario(String valor) {
        this.valor = valor;
    }

    public String getValue() {
        return this.valor;
    }

}
