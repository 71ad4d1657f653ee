package br.com.ralronex.folhapagamento.client.domain.enums;

/**
 * State of a payroll record in its integration with the accounting system.
 */
public enum IntegracaoContabilStatus {
    PENDENTE("Pendente"),
    INTEGRADO("Integrado"),
    ERRO("Erro"),
    ESTORNADO("Estornado");

    private final String descricao;

    private IntegracaoContabilStatus(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return this.descricao;
    }
}
