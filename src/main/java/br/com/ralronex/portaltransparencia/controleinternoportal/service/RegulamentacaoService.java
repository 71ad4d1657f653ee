/*
 * Declares the service contract the REST resource calls: filter params and a Pageable in, an
 * EloPage of RegulamentacaoPortalDTO out.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;

import org.springframework.data.domain.Pageable;

public interface RegulamentacaoService {
    EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable);
}
