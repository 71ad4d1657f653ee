/*
 * Declares the contract reads. Its signatures follow ContratoRepository closely, apart from the
 * differences noted below.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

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

public interface ContratoService {

    /**
     * The Pageable chooses the slice and sort, and the returned Page also reports the total number
     * of matches.
     */
    Page<ContratoDTO> findContratos(FindContratoParams params, Pageable pageable);

    ContratoDTO findContrato(FindContratoParams params);

    List<TipoContratoDTO> findTiposContrato(String uf);

    List<ContratoDTO> findContratosLicitacao(FindContratoParams params);

    /**
     * Unlike ContratoRepository.findArquivos, this takes no file-store schema name, so callers
     * never pass one.
     */
    List<ContratoArquivoDTO> findArquivos(FindContratoParams params);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);

    /**
     * Corresponds to ContratoRepository.findAllByIntervencao, with the same UUID and entidade
     * arguments and the client's ContratoPortalDTO result type.
     */
    List<ContratoPortalDTO> findAllContratosByIntevencaoId(UUID intervencao, Long entidade);
}
