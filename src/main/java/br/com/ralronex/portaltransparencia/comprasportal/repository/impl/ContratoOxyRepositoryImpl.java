/*
 * Serves contract data from the remote ContratoClient and IntervencaoContratoClient. Most methods
 * convert their params with toComprasOxyParams, call the client, and map results into the portal's
 * DTOs through their from…Oxy factory methods. The paged query also rebuilds a Spring Page from
 * the client's EloPage. The intervencao lookup is the only method that returns the client's
 * ContratoPortalDTO objects unmapped.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.ContratoClient;
import br.com.ralronex.adm.compras.client.IntervencaoContratoClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class ContratoOxyRepositoryImpl implements ContratoRepository {

    private final ContratoClient client;
    private final IntervencaoContratoClient intervencaoContratoClient;

    public ContratoOxyRepositoryImpl(
            final ContratoClient client,
            final IntervencaoContratoClient intervencaoContratoClient
    ) {
        this.client = client;
        this.intervencaoContratoClient = intervencaoContratoClient;
    }

    @Override
    public Page<ContratoDTO> findContratos(final FindContratoParams params, final Pageable pageable) {
        // The Pageable is passed to the client along with the converted params. The returned
        // EloPage supplies both the content and the total element count used below.
        final EloPage<ContratoPortalDTO> page = client.findContratos(params.toComprasOxyParams(), pageable);

        final List<ContratoDTO> contratos = page.getContent().stream()
                .map(ContratoDTO::fromContratoOxy)
                .collect(Collectors.toList());

        // The total comes from the client rather than from the mapped list size, so page counts
        // reflect all matches. With 45 total elements and a page size of 10, the resulting page
        // reports 5 pages even though it holds at most 10 contracts.
        return new PageImpl<>(contratos, pageable, page.getTotalElements());
    }

    @Override
    public ContratoDTO findContrato(final FindContratoParams params) {
        // Uses the same fromContratoOxy mapping as the paged and list lookups, so a contract
        // converts the same way whichever method returns it.
        return ContratoDTO.fromContratoOxy(
                this.client.findContrato(params.toComprasOxyParams())
        );
    }

    @Override
    public List<ContratoArquivoDTO> findArquivos(final FindContratoParams params, final String nomeSchemaEloArquivo) {
        // Each file entry from the client becomes a ContratoArquivoDTO through
        // fromContratoArquivoOxy, and the client's order is kept.
        return this.client.findArquivos(params.toComprasOxyParams())
                .stream()
                .map(ContratoArquivoDTO::fromContratoArquivoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<TipoContratoDTO> findTiposContrato(final String uf) {
        // The uf string is passed to the client unchanged, and every returned type is mapped
        // through fromTipoOxy.
        return this.client.findListaTiposContrato(uf)
                .stream()
                .map(TipoContratoDTO::fromTipoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<ContratoDTO> findContratosLicitacao(final FindContratoParams params) {
        // Contracts tied to a licitacao come back as a plain list rather than a page, each
        // converted with fromContratoOxy.
        return this.client.findContratosLicitacao(params.toComprasOxyParams())
                .stream()
                .map(ContratoDTO::fromContratoOxy)
                .collect(Collectors.toList());
    }

    @Override
    public ContratoDTO findContratoByIdContrato(final FindContratoParams params) {
        // Looks the contract up by its id through a separate client call, but converts the result
        // exactly as findContrato does.
        return ContratoDTO.fromContratoOxy(
                this.client.findContratoByIdContrato(params.toComprasOxyParams())
        );
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(final FindExercicioParams params) {
        // The whole client response is handed to fromUltimasAtualizacoesOxy, which builds the list
        // itself instead of this method mapping each item.
        return UltimaAtualizacaoDTO.fromUltimasAtualizacoesOxy(
                this.client.findUltimaAtualizacao(params.toComprasOxyParams())
        );
    }

    @Override
    public List<ContratoPortalDTO> findAllByIntervencao(final UUID intervencaoId, final Long entidade) {
        // intervencaoId and entidade are passed straight to IntervencaoContratoClient, and its
        // ContratoPortalDTO list is returned as received.
        return this.intervencaoContratoClient
                .findAllContratosByIntervencaoId(intervencaoId, entidade);
    }
}
