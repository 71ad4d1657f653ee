/*
 * Supplies the list of procedure natures from the remote NaturezaProcedimentoModalidadeClient
 * instead of the database. Every entry the client returns is converted with
 * NaturezaProcedimentoTipoLicitacaoDTO.fromOxyDTO, and the list keeps the client's order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.NaturezaProcedimentoModalidadeClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NaturezaProcedimentoTipoLicitacaoRepository;

import java.util.List;
import java.util.stream.Collectors;

public class NaturezaProcedimentoTipoLicitacaoOxyRepositoryImpl implements NaturezaProcedimentoTipoLicitacaoRepository {

    /**
     * Set only by the constructor and used by findAll.
     */
    private NaturezaProcedimentoModalidadeClient client;

    public NaturezaProcedimentoTipoLicitacaoOxyRepositoryImpl(NaturezaProcedimentoModalidadeClient client) {
        this.client = client;
    }

    @Override
    public List<NaturezaProcedimentoTipoLicitacaoDTO> findAll() {
        // Makes a single call with no filters, so every entry the client returns is mapped into
        // the result.
        return client.findNaturezasProcedimentoModalidade()
            .stream()
            .map(NaturezaProcedimentoTipoLicitacaoDTO::fromOxyDTO)
            .collect(Collectors.toList());
    }
    
}
