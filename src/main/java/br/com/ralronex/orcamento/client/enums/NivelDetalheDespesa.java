package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * Level down to which expenses are detailed in the PPA and in the LOA (natureza da despesa levels).
 */
@Getter
public enum NivelDetalheDespesa {
    CATEGORIA_ECONOMICA("1", "Categoria Econômica", true, true),
    GRUPO_NATUREZA("2", "Grupo de Natureza da Despesa", true, true),
    MODALIDADE_APLICACAO("3", "Modalidade de Aplicação", true, true),
    ELEMENTO("4", "Elemento de Despesa", false, true),
    DESDOBRAMENTO("5", "Desdobramento", false, true);

    private final String valor;
    private final String descricao;
    private final boolean ppa;
    private final boolean loa;

    NivelDetalheDespesa(String valor, String descricao, boolean ppa, boolean loa) {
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
        return Arrays.stream(values()).filter(n -> n.ppa).map(NivelDetalheDespesa::toValorPadrao).collect(Collectors.toList());
    }

    /**
     * The levels a parameter of the LOA may take, as default values.
     */
    public static List<ValorPadraoDTO> getLOA() {
        return Arrays.stream(values()).filter(n -> n.loa).map(NivelDetalheDespesa::toValorPadrao).collect(Collectors.toList());
    }
}
