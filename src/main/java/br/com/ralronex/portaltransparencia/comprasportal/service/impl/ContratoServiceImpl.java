/*
 * Answers contract queries for the portal by handing each one to ContratoRepository, so results,
 * paging and lookups depend entirely on the injected repository. ArquivoService is used only to
 * supply the file-store schema name when contract files are listed.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ContratoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Contracts through the active ContratoRepository (database or purchasing service).
 */
public class ContratoServiceImpl implements ContratoService {

    private final ContratoRepository contratoRepository;
    private final ArquivoService arquivoService;

    public ContratoServiceImpl(ContratoRepository contratoRepository, ArquivoService arquivoService) {
        this.contratoRepository = contratoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public Page<ContratoDTO> findContratos(FindContratoParams params, Pageable pageable) {
        // The Pageable passes through untouched, so page number, size and sort come from the
        // caller.
        return contratoRepository.findContratos(params, pageable);
    }

    /**
     * A contract by its keys (entidade, exercicio, contrato, tipoAto, idContrato or the integrated id).
     */
    @Override
    public ContratoDTO findContrato(FindContratoParams params) {
        return contratoRepository.findContrato(params);
    }

    @Override
    public List<TipoContratoDTO> findTiposContrato(String uf) {
        return contratoRepository.findTiposContrato(uf);
    }

    @Override
    public List<ContratoDTO> findContratosLicitacao(FindContratoParams params) {
        return contratoRepository.findContratosLicitacao(params);
    }

    @Override
    public List<ContratoArquivoDTO> findArquivos(FindContratoParams params) {
        // The schema name is fetched on every call rather than stored, and it goes with the params
        // so the repository can read the files from that schema.
        return contratoRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        // Returns the repository's list of last-update records for the exercise given in params.
        return contratoRepository.findUltimaAtualizacao(params);
    }

    @Override
    public List<ContratoPortalDTO> findAllContratosByIntevencaoId(UUID intervencao, Long entidade) {
        // The method name spells Intevencao while the repository method spells Intervencao, so
        // callers must use the name as written. The UUID and the entity id go through in the same
        // order.
        return contratoRepository.findAllByIntervencao(intervencao, entidade);
    }
}
