/*
 * Declares the queries for responsáveis: an unpaged list selected by contract filters, a paged
 * listing with its own params, and last-update records per exercise.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface ResponsavelRepository{

    /**
     * Reuses FindContratoParams, so the list is keyed by the same filters the contract queries
     * take.
     */
    List<ResponsavelDTO> findResponsaveis(FindContratoParams params);

    Page<ResponsavelDTO> findAll(FindResponsavelParams params, Pageable pageable);

    /**
     * Same signature as the last-update queries in the contract and licitação repositories.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);

}
