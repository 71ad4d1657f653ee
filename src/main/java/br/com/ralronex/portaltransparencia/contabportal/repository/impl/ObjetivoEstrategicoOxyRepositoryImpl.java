/*
 * Implements ObjetivoEstrategicoRepository with no data source. Both lookups ignore their params
 * and return a new, empty, mutable ArrayList on every call, so callers get an empty result rather
 * than null.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoArqDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ObjetivoEstrategicoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ObjetivoEstrategicoOxyRepositoryImpl implements ObjetivoEstrategicoRepository {

    @Autowired
    public ObjetivoEstrategicoOxyRepositoryImpl() {
    }

    @Override
    public List<ObjetivoEstrategicoDTO> findObjetivoEstrategico(ObjetivoEstrategicoParams params) {
        // Because each call builds a fresh list, a caller that adds to it affects no other caller.
        return new ArrayList<>();
    }

    @Override
    public List<ObjetivoEstrategicoArqDTO> findObjetivoEstrategicoArq(ObjetivoEstrategicoParams params) {
        return new ArrayList<>();
    }
}
