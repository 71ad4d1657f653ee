/*
 * Returns the distinct licitação situations supplied by the remote LicitacaoClient, passing its
 * list through unchanged.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.portaltransparencia.comprasportal.repository.SituacaoLicitacaoRepository;

import java.util.List;

public class SituacaoLicitacaoRepositoryOxyImpl implements SituacaoLicitacaoRepository {

    private final LicitacaoClient licitacaoClient;

    public SituacaoLicitacaoRepositoryOxyImpl(LicitacaoClient licitacaoClient) {
        this.licitacaoClient = licitacaoClient;
    }

    @Override
    public List<String> findDistinctSituacao() {
        return licitacaoClient.findDistinctSituacao();
    }
}
