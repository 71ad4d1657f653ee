/*
 * Maps each of the four protocol stages to three string forms: a one-letter status code, a display
 * description and an action verb. Each lookup scans all constants and throws
 * IllegalArgumentException when nothing matches, so it never returns null. Jackson builds the enum
 * from its description through fromDescricao.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Funcao {

    ABERTO("C", "Aberto", "Abrir"),
    ENCAMINHADO("E", "Encaminhado", "Encaminhar"),
    RECEBIDO("R", "Recebido", "Receber"),
    ARQUIVADO("A", "Arquivado", "Arquivar");

    private final String status;

    @JsonProperty
    private final String descricao;

    private final String acao;

    /**
     * Matching is exact and case-sensitive. For example, "C" gives ABERTO, while "c" or null
     * throws.
     */
    public static Funcao fromStatus(String status) {
        for (Funcao funcao : Funcao.values()) {
            if (funcao.getStatus().equals(status)) {
                return funcao;
            }
        }

        throw new IllegalArgumentException(String.format("Função não encontrada para o status: %s", status));
    }

    public static Funcao fromAcao(String acao) {
        for (Funcao funcao : Funcao.values()) {
            if (funcao.getAcao().equals(acao)) {
                return funcao;
            }
        }

        throw new IllegalArgumentException(String.format("Função não encontrada para a ação: %s", acao));
    }

    @JsonCreator
    public static Funcao fromDescricao(String descricao) {
        for (Funcao funcao : Funcao.values()) {
            if (funcao.getDescricao().equalsIgnoreCase(descricao)) {
                return funcao;
            }
        }

        throw new IllegalArgumentException(String.format("Função não encontrada para a descrição: %s", descricao));
    }

    /**
     * Only ENCAMINHADO and ARQUIVADO answer true; permiteSituacaoPadrao applies the same
     * two-constant test.
     */
    public boolean isLocalRequired() {
        return this.equals(ENCAMINHADO) || this.equals(ARQUIVADO);
    }

    public boolean permiteSituacaoPadrao() {
        return ENCAMINHADO.equals(this) || ARQUIVADO.equals(this);
    }

}
