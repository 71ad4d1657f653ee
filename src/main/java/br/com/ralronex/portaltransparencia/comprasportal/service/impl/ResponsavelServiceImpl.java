/*
 * Serves responsible persons for the purchasing portal by delegating to ResponsavelRepository. It
 * offers a paged search, the list tied to a contract, and the last-update records of an exercise,
 * and each method passes its arguments through unchanged.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ResponsavelRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ResponsavelService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class ResponsavelServiceImpl implements ResponsavelService {

    private final ResponsavelRepository responsavelRepository;

    public ResponsavelServiceImpl(ResponsavelRepository responsavelRepository) {
        this.responsavelRepository = responsavelRepository;
    }

    @Override
    public Page<ResponsavelDTO> findAll(FindResponsavelParams params, Pageable pageable) {
        return responsavelRepository.findAll(params, pageable);
    }

    @Override
    public List<ResponsavelDTO> findResponsaveis(FindContratoParams params) {
        // Takes FindContratoParams, the same params type ContratoServiceImpl uses, so the list is
        // selected by contract keys.
        return responsavelRepository.findResponsaveis(params);
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        // Uses FindExercicioParams, like the contract service's last-update query, and returns
        // UltimaAtualizacaoDTO rows.
        return responsavelRepository.findUltimaAtualizacao(params);
    }
}
