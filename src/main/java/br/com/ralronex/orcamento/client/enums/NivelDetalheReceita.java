package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * Level down to which revenues are detailed in the PPA and in the LOA (natureza da receita levels).
 */
@Getter
public enum NivelDetalheReceita {
    CATEGORIA_ECONOMICA("1", "Categoria Econômica", true, true),
    ORIGEM("2", "Origem", true, true),
    ESPECIE("3", "Espécie", true, true),
    DESDOBRAMENTO_1("4", "Desdobramento 1", false, true),
    DESDOBRAMENTO_2("5", "Desdobramento 2", false, true),
    DESDOBRAMENTO_3("6", "Desdobramento 3", false, true),
    TIPO("7", "Tipo", false, true);

    private final String valor;
    private final String descricao;
    private final boolean ppa;
    private final boolean loa;

    NivelDetalheReceita(String valor, String descricao, boolean ppa, boolean loa) {
        this.valor = valor;
        this.descricao = descricao;
        this.ppa = ppa;
        this.loa = loa;
    }

    public ValorPadraoDTO toValorPadrao() {
        return new ValorPadraoDTO(valor, descricao);
    }

    /**
     * The levels a parameter of the PPA may take, as default values.
     */
    public static List<ValorPadraoDTO> getPPA() {
        return Arrays.stream(values()).filter(n -> n.ppa).map(NivelDetalheReceita::toValorPadrao).collect(Collectors.toList());
    }

    /**
     * The levels a parameter of the LOA may take, as default values.
     */
    public static List<ValorPadraoDTO> getLOA() {
        return Arrays.stream(values()).filter(n -> n.loa).map(NivelDetalheReceita::toValorPadrao).collect(Collectors.toList());
    }
}
