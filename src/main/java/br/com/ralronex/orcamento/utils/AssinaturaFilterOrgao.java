/*
 * This is the second filtering stage. It keeps a signature if it has no chosen item, matches the
 * requested orgao, or has an item not limited to specific orgaos, then passes the survivors to the
 * unit stage. A match adds the ORGAO priority and writes the matching unit codes into the chosen
 * item, and the unit stage reads those codes afterwards.
 */
package br.com.ralronex.orcamento.utils;

import br.com.ralronex.orcamento.client.dto.AssinaturaEspecificaDTO;
import br.com.ralronex.orcamento.client.dto.AssinaturaFiltroParamDTO;
import br.com.ralronex.orcamento.client.dto.UnidadeDTO;
import br.com.ralronex.orcamento.client.enums.AssinaturaFilterPrecedencia;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class AssinaturaFilterOrgao {
    private AssinaturaFilterOrgao() {}

    public static Optional<AssinaturaEspecificaDTO> filter(final List<AssinaturaEspecificaDTO> assinaturas,
                                                           final AssinaturaFiltroParamDTO param) {
        final List<AssinaturaEspecificaDTO> assinaturasByOrgao = assinaturas
                .stream()
                .filter(assinatura -> applyParam(param, assinatura))
                .collect(Collectors.toList());
        return AssinaturaFilterUnidade.filter(assinaturasByOrgao, param);
    }

    private static boolean applyParam(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        // No item is set on this signature, as when the routine stage found it with no items, so
        // there is nothing to restrict by.
        if (assinatura.getItemToFilter() == null) {
            return true;
        }
        if (containsOrgaoByParam(param, assinatura)) {
            assinatura.increasePriority(AssinaturaFilterPrecedencia.ORGAO);
            return true;
        }

        // Without an orgao match, the signature survives only when its item lists no restricting
        // orgaos.
        return assinatura.getItemToFilter().getOnlyOrgaos().isEmpty();
    }

    private static boolean containsOrgaoByParam(AssinaturaFiltroParamDTO param, AssinaturaEspecificaDTO assinatura) {
        // The results are collected into a list instead of using anyMatch, so every unit is
        // visited and the code of each matching unit is recorded, not just the first.
        final List<Boolean> checkOrgao = assinatura.getItemToFilter().getUnidades().stream().map(unidade -> {
            if (unidade.getOrgaoCodigoResolved().equals(param.getOrgaoToFilter())) {
                addToList(assinatura, unidade);
                return true;
            }
            return false;
        }).collect(Collectors.toList());

        // The orgao match counts only if the routine stage already granted ROTINA. Unit codes are
        // recorded even when it did not.
        return assinatura.getPriorities().contains(AssinaturaFilterPrecedencia.ROTINA) && checkOrgao.contains(true);
    }

    private static void addToList(AssinaturaEspecificaDTO assinatura, UnidadeDTO unidade) {
        // Only entries flagged as units contribute codes. Matching orgao-level entries only make
        // the match true.
        if (unidade.isUnidade()) {
            assinatura.getItemToFilter().getCodigosUnidadesToFilter().add(unidade.getCodigoUnidade());
        }
    }
}
