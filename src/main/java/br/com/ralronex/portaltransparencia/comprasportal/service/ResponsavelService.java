/*
 * Declares three ResponsavelDTO-related reads, each with its own params type. There is a paged
 * search by FindResponsavelParams, a list for contracts matched by FindContratoParams, and
 * last-update info by FindExercicioParams.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ResponsavelService {

    Page<ResponsavelDTO> findAll(FindResponsavelParams params, Pageable pageable);

    /**
     * Reuses the contract filter type, so a FindContratoParams built for ContratoService can
     * select these records too.
     */
    List<ResponsavelDTO> findResponsaveis(FindContratoParams params);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);
}
