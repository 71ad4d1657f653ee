/*
 * Serves homologation lookups through HomologacaoClient instead of SQL. The search params are
 * converted with toComprasOxyParams, and each result is converted with
 * HomologacaoLicitacaoDTO.fromHomologacaoOxy.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.HomologacaoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;
import java.util.stream.Collectors;

public class HomologacaoOxyRepositoryImpl implements HomologacaoRepository {

    private final HomologacaoClient client;

    public HomologacaoOxyRepositoryImpl(HomologacaoClient client) {
        this.client = client;
    }

    @Override
    public HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params) {
        return HomologacaoLicitacaoDTO.fromHomologacaoOxy(this.client.findHomologacao(params.toComprasOxyParams()));
    }

    /**
     * The file schema name goes to the client unchanged, and each returned element is converted in
     * order into a new list.
     */
    @Override
    public List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        return this.client.findHomologacoes(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream().map(HomologacaoLicitacaoDTO::fromHomologacaoOxy)
                .collect(Collectors.toList());
    }

}
