/*
 * Forwards each award read to AdjudicacaoRepository, passing the schema name from
 * ArquivoService.getNomeSchemaEloArquivo as the second argument, so AdjudicacaoService callers
 * never handle the schema. Repository results are returned unchanged.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AdjudicacaoService;

import java.util.List;

/**
 * Awards of a bidding, read through the active AdjudicacaoRepository with the schema of the
 * portal's file store.
 */
public class AdjudicacaoServiceImpl implements AdjudicacaoService {

    private final AdjudicacaoRepository adjudicacaoRepository;
    private final ArquivoService arquivoService;

    public AdjudicacaoServiceImpl(AdjudicacaoRepository adjudicacaoRepository, ArquivoService arquivoService) {
        this.adjudicacaoRepository = adjudicacaoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(FindLicitacaoParams params) {
        // The schema name is fetched on every call rather than kept in a field, so each request
        // uses whatever ArquivoService returns at that moment.
        return adjudicacaoRepository.findAdjudicacoes(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public AdjudicacaoLicitacaoDTO findAdjudicacao(FindAdjudicacaoParams params) {
        return adjudicacaoRepository.findAdjudicacao(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<AdjudicacaoArquivo> findArquivos(FindAdjudicacaoParams params) {
        // Unlike AditivoServiceImpl.findArquivos, this applies no confidentiality filter or size
        // lookup; the repository's list is returned as it is.
        return adjudicacaoRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }
}
