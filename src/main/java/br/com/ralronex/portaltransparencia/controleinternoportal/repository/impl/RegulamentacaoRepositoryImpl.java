/*
 * Implements the repository contract by throwing NotImplementedException on every call to findAll,
 * so no page is ever returned. A caller wired to this class gets that exception, with its message,
 * instead of data, whatever params or Pageable it passes.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.repository.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.RegulamentacaoRepository;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.data.domain.Pageable;

public class RegulamentacaoRepositoryImpl implements RegulamentacaoRepository {

    @Override
    public EloPage<RegulamentacaoPortalDTO> findAll(RegulamentacaoParams params, Pageable pageable) {
        throw new NotImplementedException("Método não implementado!");
    }
}
