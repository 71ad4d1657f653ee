/*
 * This stage is reached from the role filter. It keeps signatures that have an item for the
 * requested routine, plus signatures with no items at all, then forwards the list to the orgao
 * stage. For a match it stores that item on the signature as the one the later stages inspect, and
 * adds the ROTINA priority.
 */
package br.com.ralronex.orcamento.utils;

import br.com.ralronex.orcamento.client.dto.AssinaturaEspecificaDTO;
import br.com.ralronex.orcamento.client.dto.AssinaturaFiltroParamDTO;
import br.com.ralronex.orcamento.client.dto.AssinaturaItemDTO;
import br.com.ralronex.orcamento.client.enums.AssinaturaFilterPrecedencia;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class AssinaturaFilterRotina {
    private AssinaturaFilterRotina() {}

    public static Optional<AssinaturaEspecificaDTO> filter(final List<AssinaturaEspecificaDTO> assinaturas,
                                                           final AssinaturaFiltroParamDTO param) {
        final List<AssinaturaEspecificaDTO> assinaturasByRotina = assinaturas
                .stream()
                .filter(assinatura -> definePriorityByRotina(param, assinatura))
                .collect(Collectors.toList());
        return AssinaturaFilterOrgao.filter(assinaturasByRotina, param);
    }

    private static boolean definePriorityByRotina(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        // anyMatch stops at the first item whose routine equals the requested one, so when several
        // items match, the first in list order becomes the chosen item.
        if (assinatura.getItens().stream().anyMatch(item -> attrItemFiltrado(param, assinatura, item))) {
            assinatura.increasePriority(AssinaturaFilterPrecedencia.ROTINA);
            return true;
        }
        // A signature whose items all fail to match is dropped. One with no items passes with no
        // priority and no chosen item.
        return assinatura.getItens().isEmpty();
    }

    private static boolean attrItemFiltrado(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura,
                                            AssinaturaItemDTO item) {
        // equals is called on the item's routine, so a null routine there throws, while a null
        // requested routine simply never matches.
        if (!item.getRotinaAssinatura().equals(param.getRotinaToFilter())) {
            return false;
        }

        assinatura.setItemToFilter(item);
        return true;
    }
}
