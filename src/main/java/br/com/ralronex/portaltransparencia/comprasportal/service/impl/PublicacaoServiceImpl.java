/*
 * Both methods return lists of PublicacaoGrupo from the repository shared with the contabilidade
 * package. They differ only in which repository query runs.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.PublicacaoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PublicacaoParams;

import java.util.List;

/**
 * Publications of the purchasing area, read through the portal's publication repository with the
 * schema of the file store.
 */
public class PublicacaoServiceImpl implements PublicacaoService {

    private final PublicacaoRepository publicacaoRepository;
    private final ArquivoService arquivoService;

    public PublicacaoServiceImpl(PublicacaoRepository publicacaoRepository, ArquivoService arquivoService) {
        this.publicacaoRepository = publicacaoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public List<PublicacaoGrupo> loadPublicacoes(PublicacaoParams params) {
        // The schema name is requested from ArquivoService on each call, and nothing is kept in
        // this class between calls.
        return publicacaoRepository.loadPublicacoes(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<PublicacaoGrupo> loadPublicacoesGrupo(PublicacaoParams params) {
        // Takes the same inputs as loadPublicacoes; only the repository query differs.
        return publicacaoRepository.loadPublicacoesGrupo(params, arquivoService.getNomeSchemaEloArquivo());
    }
}
