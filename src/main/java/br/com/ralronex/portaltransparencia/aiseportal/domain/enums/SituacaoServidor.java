/*
 * Defines the status values a Servidor record can have, each holding a fixed display text in
 * descricao. Jackson writes a constant as a JSON object built from its getters. It reads a
 * constant back from that display text through fromDescricao.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * With the OBJECT shape, Jackson writes a constant's getter values, such as descricao, instead of
 * the bare constant name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum SituacaoServidor {

    AFASTADO("Afastado"),
    ATIVO("Ativo"),
    DEMITIDO("Demitido"),
    EXONERADO("Exonerado"),
    APOSENTADO("Aposentado");

    private final String descricao;

    SituacaoServidor(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return this.descricao;
    }

    /**
     * The match on descricao is exact and case-sensitive. So "ativo", an unknown text or a null
     * input gives null rather than an exception.
     */
    @JsonCreator
    public static SituacaoServidor fromDescricao(String descricao) {
        for (SituacaoServidor situacao : SituacaoServidor.values()) {
            if (situacao.getDescricao().equals(descricao)) {
                return situacao;
            }
        }
        return null;
    }
}
