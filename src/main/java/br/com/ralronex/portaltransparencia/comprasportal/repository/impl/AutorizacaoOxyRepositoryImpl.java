/*
 * Serves autorizacao lookups from the remote AutorizacaoClient. Params are converted with
 * toComprasOxyParams, and each returned item is mapped into AutorizacaoLicitacaoDTO through
 * fromAutorizacaoOxy.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.AutorizacaoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;
import java.util.stream.Collectors;

public class AutorizacaoOxyRepositoryImpl implements AutorizacaoRepository {

    private final AutorizacaoClient client;

    public AutorizacaoOxyRepositoryImpl(final AutorizacaoClient client) {
        this.client = client;
    }

    @Override
    public List<AutorizacaoLicitacaoDTO> findAutorizacoes(final FindLicitacaoParams params) {
        // Order and count follow the client's result, so an empty response gives an empty list.
        return this.client.findAutorizacoes(params.toComprasOxyParams())
                .stream()
                .map(AutorizacaoLicitacaoDTO::fromAutorizacaoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public AutorizacaoLicitacaoDTO findAutorizacao(final FindAutorizacaoParams params) {
        // The single result from the client is converted directly, with no filtering or default
        // values added here.
        return AutorizacaoLicitacaoDTO.fromAutorizacaoOxy(
                this.client.findAutorizacao(params.toComprasOxyParams())
        );
    }
}
