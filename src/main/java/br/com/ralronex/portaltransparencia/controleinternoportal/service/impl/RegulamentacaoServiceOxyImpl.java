/*
 * Implements the service by delegating unchanged to the injected RegulamentacaoRepository, adding
 * no filtering, validation or mapping of its own, so results and exceptions come back exactly as
 * the repository gives them.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.service.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.RegulamentacaoRepository;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.RegulamentacaoService;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class RegulamentacaoServiceOxyImpl implements RegulamentacaoService {
    /**
     * Set once through the Lombok-generated constructor; the repository implementation wired in
     * decides whether data or an exception comes back.
     */
    private final RegulamentacaoRepository repository;

    @Override
    public EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable) {
        return repository.findAll(params, pageable);
    }
}
