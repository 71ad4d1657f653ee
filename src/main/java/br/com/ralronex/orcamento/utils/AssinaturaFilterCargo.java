/*
 * Keeps only the signatures whose role description starts with the requested role, then hands them
 * to the routine stage. That stage begins the routine, orgao and unit chain, which returns the
 * best-ranked signature.
 */
package br.com.ralronex.orcamento.utils;

import br.com.ralronex.core.utils.StringUtils;
import br.com.ralronex.orcamento.client.dto.AssinaturaEspecificaDTO;
import br.com.ralronex.orcamento.client.dto.AssinaturaFiltroParamDTO;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public final class AssinaturaFilterCargo {
    private AssinaturaFilterCargo() {}

    public static Optional<AssinaturaEspecificaDTO> filter(final List<AssinaturaEspecificaDTO> assinaturas,
                                                           final AssinaturaFiltroParamDTO param) {
        // This is a prefix match after removing accents and lower-casing both sides, so a
        // requested "dir" keeps "Diretor" and "Diretora Geral". The requested value is sanitized
        // again for every element.
        final List<AssinaturaEspecificaDTO> assinaturasByCargo = assinaturas
                .stream()
                .filter(assinatura -> sanitizeCargoDescricao(assinatura.getCargoDescricao())
                        .startsWith(sanitizeCargoDescricao(param.getCargoToFilter())))
                .collect(Collectors.toList());

        return AssinaturaFilterRotina.filter(assinaturasByCargo, param);
    }

    private static String sanitizeCargoDescricao(String cargoDescricao) {
        // Lower-casing uses the JVM default locale, so case folding can differ between machines
        // with different locale settings.
        return StringUtils.retiraAcentos(cargoDescricao).toLowerCase(Locale.getDefault());
    }
}
