/*
 * Lists the kinds of job position, each with a fixed display text returned by getDescricao; unlike
 * ClasseDefinicao, it has no lookup from text back to a constant.
 */
package br.com.ralronex.folhapagamento.client.domain.enums;

/**
 * Kinds of job position (cargo) of the payroll.
 */
public enum CargoTipo {
    EFETIVO("Efetivo"),
    COMISSIONADO("Comissionado"),
    FUNCAO_GRATIFICADA("Função Gratificada"),
    TEMPORARIO("Temporário"),
    ELETIVO("Eletivo"),
    EMPREGO_PUBLICO("Emprego Público"),
    ESTAGIO("Estágio");

    /**
     * Final and set only in the constructor, so each constant's text never changes.
     */
    private final String descricao;

    private CargoTipo(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return this.descricao;
    }
}
