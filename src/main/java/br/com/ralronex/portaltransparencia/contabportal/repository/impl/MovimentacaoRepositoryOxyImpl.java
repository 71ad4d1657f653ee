/*
 * Serves movimentação searches from a remote client instead of the database. The portal search
 * parameters are converted with toOxyAdmEntity and sent to MovimentacaoClient, and each returned
 * entity is converted back into the portal DTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.almoxarifado.client.MovimentacaoClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentacaoRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.PesquisaMovimentacaoParams;

import java.util.List;
import java.util.stream.Collectors;

public class MovimentacaoRepositoryOxyImpl implements MovimentacaoRepository {

    private final MovimentacaoClient movimentacaoClient;

    public MovimentacaoRepositoryOxyImpl(MovimentacaoClient movimentacaoClient) {
        this.movimentacaoClient = movimentacaoClient;
    }

    @Override
    public List<MovimentacaoDTO> findMovimentacoes(PesquisaMovimentacaoParams params) {
        // The stream keeps the client's list order, so results come back in the order the client
        // returned them.
        return movimentacaoClient.findMovimentacoes(params.toOxyAdmEntity())
                .stream().map(MovimentacaoDTO::oxyEntityToPortalEntity).collect(Collectors.toList());
    }

}
