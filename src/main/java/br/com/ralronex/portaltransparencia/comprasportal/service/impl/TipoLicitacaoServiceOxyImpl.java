/*
 * Lists bidding kinds by fetching them from LicitacaoClient and converting each one into the
 * portal's TipoLicitacao.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.TipoLicitacao;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoLicitacaoService;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Kinds of bidding (modalidades) from the purchasing service.
 */
public class TipoLicitacaoServiceOxyImpl implements TipoLicitacaoService {

    private final LicitacaoClient licitacaoClient;

    public TipoLicitacaoServiceOxyImpl(LicitacaoClient licitacaoClient) {
        this.licitacaoClient = licitacaoClient;
    }

    @Override
    public List<TipoLicitacao> findAll() {
        // The result holds exactly one TipoLicitacao per client item, built by
        // fromTipoLicitacaoDTOOxy and kept in the client's order. An empty client list gives an
        // empty list.
        return licitacaoClient.findTiposLicitacao()
                .stream()
                .map(TipoLicitacao::fromTipoLicitacaoDTOOxy)
                .collect(Collectors.toList());
    }
}
