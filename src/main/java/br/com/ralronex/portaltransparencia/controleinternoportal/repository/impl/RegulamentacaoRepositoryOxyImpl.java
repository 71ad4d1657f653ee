/*
 * Serves regulation pages by converting the filters to a query string with
 * RegulamentacaoParams.toOxy and passing it, with the Pageable, to RegulamentacaoPortalClient,
 * whose EloPage is returned as is.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.repository.impl;

import br.com.ralronex.adm.controleinterno.client.RegulamentacaoPortalClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.RegulamentacaoRepository;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class RegulamentacaoRepositoryOxyImpl implements RegulamentacaoRepository {

    /**
     * Set once through the Lombok-generated constructor.
     */
    private final RegulamentacaoPortalClient client;

    @Override
    public EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable) {
        // params must not be null, because toOxy is called on it directly.
        return client.findAllDto(params.toOxy(), pageable);
    }
}
