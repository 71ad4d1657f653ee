/*
 * Lists the situations a public work can be in, each pairing a numeric id with display text.
 * Jackson writes each constant as an object built from its getters, and reads one back from a bare
 * id through fromId.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum SituacaoObra {

    EM_ANDAMENTO(1L, "Em Andamento"),
    PARALISADA(2L, "Paralisada"),
    CONCLUIDA(3L, "Concluída"),
    CANCELADA(4L, "Cancelada"),
    INDEVIDO(5L, "Indevido"),
    RESCINDIDA(6L, "Rescindida"),
    NAO_INICIADA(7L, "Não Iniciada");

    @Getter
    private final Long id;
    @Getter
    private final String descricao;

    /**
     * Scans the constants in order and returns the first one whose id equals the argument. It
     * returns null rather than throwing for an unknown id, and also for a null id, because
     * Long.equals(null) is false.
     */
    @JsonCreator
    public static SituacaoObra fromId(Long id) {
        for (SituacaoObra situacao : SituacaoObra.values()) {
            if (situacao.getId().equals(id)) {
                return situacao;
            }
        }
        return null;
    }
}
