package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * Level at which the disbursement schedule (cronograma de desembolso) is kept.
 */
@Getter
public enum NivelCronogramaDesembolso {
    ENTIDADE("1", "Entidade"),
    ORGAO("2", "Órgão"),
    UNIDADE("3", "Unidade"),
    DOTACAO("4", "Dotação");

    private final String valor;
    private final String descricao;

    NivelCronogramaDesembolso(String valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public ValorPadraoDTO toValorPadrao() {
        return new ValorPadraoDTO(valor, descricao);
    }

    /**
     * Every level, as default values of the parameter.
     */
    public static List<ValorPadraoDTO> getAllNiveis() {
        return Arrays.stream(values()).map(NivelCronogramaDesembolso::toValorPadrao).collect(Collectors.toList());
    }
}
