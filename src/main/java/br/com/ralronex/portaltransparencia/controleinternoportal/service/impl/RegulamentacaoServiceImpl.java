/*
 * Implements the service contract by throwing NotImplementedException on every call to findAll. No
 * repository is consulted and no page is produced, so a resource wired to this class answers each
 * request with that exception.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.service.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.RegulamentacaoService;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.data.domain.Pageable;

public class RegulamentacaoServiceImpl implements RegulamentacaoService {
    @Override
    public EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable) {
        throw new NotImplementedException("Método não implementado!");
    }
}
