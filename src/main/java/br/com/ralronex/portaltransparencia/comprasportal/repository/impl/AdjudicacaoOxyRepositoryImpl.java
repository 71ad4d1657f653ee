/*
 * Serves adjudicacao lookups and their file lists from the remote AdjudicacaoClient. Every method
 * turns its params into client params with toComprasOxyParams and calls the matching client
 * method. It then maps the results through the DTO or domain factory methods, so callers receive
 * the same types the AdjudicacaoRepository interface promises for any backing store.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.AdjudicacaoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;
import java.util.stream.Collectors;

public class AdjudicacaoOxyRepositoryImpl implements AdjudicacaoRepository {

    private final AdjudicacaoClient client;

    public AdjudicacaoOxyRepositoryImpl(final AdjudicacaoClient adjudicacaoClient) {
        this.client = adjudicacaoClient;
    }

    @Override
    public AdjudicacaoLicitacaoDTO findAdjudicacao(
            final FindAdjudicacaoParams params,
            final String nomeSchemaEloArquivo
    ) {
        // The schema name is forwarded to the client together with the converted params, and the
        // single result is mapped through fromAdjudicacaoOxy.
        return AdjudicacaoLicitacaoDTO.fromAdjudicacaoOxy(
                this.client.findAdjudicacao(params.toComprasOxyParams(), nomeSchemaEloArquivo)
        );
    }

    @Override
    public List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(
            final FindLicitacaoParams params,
            final String nomeSchemaEloArquivo
    ) {
        // Each adjudicacao the client returns is mapped in the client's order, and an empty
        // response yields an empty list.
        return client.findAdjudicacoes(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(AdjudicacaoLicitacaoDTO::fromAdjudicacaoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<AdjudicacaoArquivo> findArquivos(
            final FindAdjudicacaoParams params,
            final String nomeSchemaEloArquivo
    ) {
        // Each file entry the client returns becomes an AdjudicacaoArquivo through
        // fromAdjudicacaoArquivoOxy, in the client's order.
        return this.client.findAdjudicacaoArquivos(
                params.toComprasOxyParams()
        )
                .stream()
                .map(AdjudicacaoArquivo::fromAdjudicacaoArquivoOxy)
                .collect(Collectors.toList());
    }
}
