/*
 * Returns the distinct bidding situation strings with a direct call to
 * SituacaoLicitacaoRepository, with no parameters and no caching.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.repository.SituacaoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.SituacaoLicitacaoService;

import java.util.List;

public class SituacaoLicitacaoServiceImpl implements SituacaoLicitacaoService {

    private final SituacaoLicitacaoRepository situacaoLicitacaoRepository;

    public SituacaoLicitacaoServiceImpl(SituacaoLicitacaoRepository situacaoLicitacaoRepository) {
        this.situacaoLicitacaoRepository = situacaoLicitacaoRepository;
    }

    @Override
    public List<String> findDistinctSituacao() {
        // Whether the list is sorted, and how empty values are treated, is up to the repository
        // query.
        return situacaoLicitacaoRepository.findDistinctSituacao();
    }
}
