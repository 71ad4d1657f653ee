/*
 * Lists every bidding kind through TipoLicitacaoRepository.findAll. It implements the same
 * TipoLicitacaoService interface as TipoLicitacaoServiceOxyImpl, which reads from a client
 * instead.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.TipoLicitacao;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoLicitacaoService;

import java.util.List;

/**
 * Kinds of bidding (modalidades) from the purchasing database.
 */
public class TipoLicitacaoServiceImpl implements TipoLicitacaoService {

    private final TipoLicitacaoRepository tipoLicitacaoRepository;

    public TipoLicitacaoServiceImpl(TipoLicitacaoRepository tipoLicitacaoRepository) {
        this.tipoLicitacaoRepository = tipoLicitacaoRepository;
    }

    @Override
    public List<TipoLicitacao> findAll() {
        // There is no filter or paging, so the whole set comes back as the repository returns it.
        return tipoLicitacaoRepository.findAll();
    }
}
