package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * What to do when a liquidacao repeats a fiscal document of the same supplier.
 */
@Getter
public enum TipoBloqueioDocumento {
    BLOQUEAR("1", "Bloquear"),
    AVISAR("2", "Avisar"),
    NAO_CONTROLAR("3", "Não controlar");

    private final String valor;
    private final String descricao;

    TipoBloqueioDocumento(String valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public ValorPadraoDTO toValorPadrao() {
        return new ValorPadraoDTO(valor, descricao);
    }

    /**
     * Every option, as default values of the parameter.
     */
    public static List<ValorPadraoDTO> getAllValores() {
        return Arrays.stream(values()).map(TipoBloqueioDocumento::toValorPadrao).collect(Collectors.toList());
    }
}
