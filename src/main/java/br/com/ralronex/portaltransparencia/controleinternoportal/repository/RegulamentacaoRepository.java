/*
 * Declares the lookup contract for regulation listings: filter params and a Pageable go in, and an
 * EloPage of RegulamentacaoPortalDTO comes back.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.repository;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;

import org.springframework.data.domain.Pageable;

public interface RegulamentacaoRepository {
    EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable);
}
