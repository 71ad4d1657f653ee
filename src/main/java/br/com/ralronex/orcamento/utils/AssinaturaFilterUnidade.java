/*
 * This is the last stage. It keeps signatures whose chosen item recorded the requested unit code,
 * or that carry no unit restriction, and returns the one with the most priority entries. UNIDADE
 * is granted only when the orgao stage already granted ORGAO, so a full match gathers ROTINA,
 * ORGAO and UNIDADE across the chain.
 */
package br.com.ralronex.orcamento.utils;

import br.com.ralronex.orcamento.client.dto.AssinaturaEspecificaDTO;
import br.com.ralronex.orcamento.client.dto.AssinaturaFiltroParamDTO;
import br.com.ralronex.orcamento.client.enums.AssinaturaFilterPrecedencia;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class AssinaturaFilterUnidade {
    private AssinaturaFilterUnidade() {}

    public static Optional<AssinaturaEspecificaDTO> filter(final List<AssinaturaEspecificaDTO> assinaturas,
                                                           final AssinaturaFiltroParamDTO param) {
        final List<AssinaturaEspecificaDTO> assinaturaByUnidade = assinaturas
                .stream()
                .filter(assinatura -> applyParam(param, assinatura))
                .collect(Collectors.toList());

        // Signatures are ranked by the size of getPriorities. For example, one matched on routine,
        // orgao and unit (three entries added across the chain) beats one matched only on routine
        // (one entry). An empty list yields an empty Optional.
        return assinaturaByUnidade.stream().max(Comparator.comparing(assinatura -> assinatura.getPriorities().size()));
    }

    private static boolean applyParam(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        if (isUnidadeByParam(param, assinatura)) {
            assinatura.increasePriority(AssinaturaFilterPrecedencia.UNIDADE);
            return true;
        }

        // Without a unit match, a signature stays if it has no chosen item or its item recorded no
        // unit codes. One that recorded codes only for other units is dropped.
        return Optional.ofNullable(assinatura.getItemToFilter())
                .map(item -> item.getCodigosUnidadesToFilter().isEmpty())
                .orElse(true);
    }

    private static boolean isUnidadeByParam(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        return assinatura.getPriorities()
                .contains(AssinaturaFilterPrecedencia.ORGAO) &&
                applyFilterUnidade(param, assinatura);
    }

    private static boolean applyFilterUnidade(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        // The chosen item is non-null here, because ORGAO is granted only after a chosen item
        // matched an orgao.
        return assinatura.getItemToFilter().getCodigosUnidadesToFilter().contains(param.getUnidadeToFilter());
    }
}
