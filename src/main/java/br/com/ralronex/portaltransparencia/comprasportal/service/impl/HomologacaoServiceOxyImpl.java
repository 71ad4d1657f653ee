/*
 * Serves ratifications through the same HomologacaoService interface as the database version.
 * Listing and single lookups still go through HomologacaoRepository, with the file-store schema
 * name for the listing. Files come from HomologacaoClient instead: the params are converted with
 * toComprasOxyParams, and each returned item is mapped to a HomologacaoArquivo.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.adm.compras.client.HomologacaoClient;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.HomologacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.HomologacaoService;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Ratifications and their files from the purchasing service.
 */
public class HomologacaoServiceOxyImpl implements HomologacaoService {

    private final HomologacaoRepository homologacaoRepository;
    private final HomologacaoClient homologacaoClient;
    private final ArquivoService arquivoService;

    public HomologacaoServiceOxyImpl(HomologacaoRepository homologacaoRepository, HomologacaoClient homologacaoClient,
                                     ArquivoService arquivoService) {
        this.homologacaoRepository = homologacaoRepository;
        this.homologacaoClient = homologacaoClient;
        this.arquivoService = arquivoService;
    }

    @Override
    public List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params) {
        return homologacaoRepository.findHomologacoes(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params) {
        return homologacaoRepository.findHomologacao(params);
    }

    @Override
    public List<HomologacaoArquivo> findArquivos(FindHomologacaoParams params) {
        // Unlike the database version, there is no check for missing keys here, so the converted
        // params go to the client as they are. The result holds one HomologacaoArquivo per client
        // item, in the client's order, and no file-size lookup is made.
        return homologacaoClient.findHomologacaoArquivos(params.toComprasOxyParams())
                .stream()
                .map(HomologacaoArquivo::fromHomologacaoArquivoOxy)
                .collect(Collectors.toList());
    }
}
