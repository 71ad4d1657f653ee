/*
 * Declares the read queries for contracts: a paged listing, single-contract lookups by filter or
 * by contract id, contract types for a UF, contract files, last-update records per exercise, and
 * contracts linked to an intervenção within an entidade. Most queries take FindContratoParams, and
 * only the listing pairs it with a Pageable.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface ContratoRepository {

    Page<ContratoDTO> findContratos(FindContratoParams params, Pageable pageable);

    ContratoDTO findContrato(FindContratoParams params);

    List<TipoContratoDTO> findTiposContrato(String uf);

    List<ContratoDTO> findContratosLicitacao(FindContratoParams params);

    ContratoDTO findContratoByIdContrato(FindContratoParams params);

    /**
     * The only contract query here that takes nomeSchemaEloArquivo separately.
     */
    List<ContratoArquivoDTO> findArquivos(FindContratoParams params, String nomeSchemaEloArquivo);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);

    /**
     * Selects by the intervenção UUID and entidade id, and returns the client-package
     * ContratoPortalDTO instead of this module's ContratoDTO.
     */
    List<ContratoPortalDTO> findAllByIntervencao(UUID intervencao, Long entidade);
}
