/*
 * Serves aditivo lookups from the remote AditivoClient instead of SQL. Each method converts its
 * params with toComprasOxyParams, calls the client and maps what comes back into AditivoDTO
 * through fromAditivoOxy.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.AditivoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;

import java.util.List;
import java.util.stream.Collectors;

public class AditivoOxyRepositoryImpl implements AditivoRepository {

    private final AditivoClient client;

    public AditivoOxyRepositoryImpl(final AditivoClient client) {
        this.client = client;
    }

    @Override
    public List<AditivoDTO> findAditivos(final FindContratoParams params) {
        // Mapping keeps the client's order and count of items, and an empty client result gives an
        // empty list.
        return client.findAditivos(params.toComprasOxyParams())
                .stream()
                .map(AditivoDTO::fromAditivoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public AditivoDTO findAditivo(final FindAditivoParams params) {
        // Single-result lookup: whatever the client returns is handed straight to fromAditivoOxy,
        // with no filtering or defaults added here.
        return AditivoDTO.fromAditivoOxy(
                this.client.findAditivo(params.toComprasOxyParams())
        );
    }
}
