/*
 * Serves stock-item, consumption and organ queries by delegating to the almoxarifado HTTP clients
 * instead of the database. Each method converts the portal params into the client's entity with
 * toOxyAdmEntity, calls the client, and maps each returned DTO into its portal DTO. For paged
 * results, the client's EloPage content and total are rebuilt into a Spring PageImpl using the
 * caller's Pageable.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.almoxarifado.client.ItemEstoqueClient;
import br.com.ralronex.almoxarifado.client.ORCUnidadeClient;
import br.com.ralronex.almoxarifado.dto.portal.ConsumoPorCentroCustoPortalDTO;
import br.com.ralronex.almoxarifado.dto.portal.ItemEstoquePortalDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConsumoPorCentroCustroDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ItemEstoqueDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.OrgaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ItemEstoqueRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ConsumoPorCentroCustoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ItemEstoqueParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Has no stereotype annotation, so it becomes a bean only if it is declared elsewhere with the two
 * clients.
 */
public class ItemEstoqueOxyRepositoryImpl implements ItemEstoqueRepository {

    private final ItemEstoqueClient itemEstoqueClient;
    private final ORCUnidadeClient orcUnidadeClient;

    public ItemEstoqueOxyRepositoryImpl(ItemEstoqueClient itemEstoqueClient, ORCUnidadeClient orcUnidadeClient) {
        this.itemEstoqueClient = itemEstoqueClient;
        this.orcUnidadeClient = orcUnidadeClient;
    }

    @Override
    public Page<ItemEstoqueDTO> findItemEstoque(ItemEstoqueParams params, Pageable pageable) {
        EloPage<ItemEstoquePortalDTO> itemEstoque =
                this.itemEstoqueClient.findItemEstoque(params.toOxyAdmEntity(), pageable);

        List<ItemEstoqueDTO> itensEstoque = itemEstoque.getContent().stream()
                .map(ItemEstoqueDTO::oxyEntityToPortalEntity).collect(Collectors.toList());

        // The total comes from the client's page, so counts and page numbers follow the remote
        // result, while the Pageable passed back is the caller's own.
        return new PageImpl<>(itensEstoque, pageable, itemEstoque.getTotalElements());
    }

    @Override
    public List<OrgaoDTO> findOrgao(FindExercicioParams params) {
        // This filter string selects units that have no superior unit and that are not marked
        // inactive, counting a null flag as active; the exercise params play no part in it.
        String search = "unidadeSuperiorId==null and (inativo==false or inativo==null)";
        return orcUnidadeClient.findAll(search).stream()
                .map(OrgaoDTO::fromOxy).collect(Collectors.toList());
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        return itemEstoqueClient.findUltimaAtualizacao(params.toOxyAdmEntity()).stream()
                .map(UltimaAtualizacaoDTO::oxyEntityToPortalEntity)
                .collect(Collectors.toList());
    }

    @Override
    public Page<ConsumoPorCentroCustroDTO> findItensConsumo(ConsumoPorCentroCustoParams params, Pageable pageable) {
        EloPage<ConsumoPorCentroCustoPortalDTO> itensConsumoPage =
                this.itemEstoqueClient.findItensConsumo(params.toOxyAdmEntity(), pageable);

        List<ConsumoPorCentroCustroDTO> itensConsumidos = itensConsumoPage.getContent().stream()
                .map(ConsumoPorCentroCustroDTO::oxyEntityToPortalEntity).collect(Collectors.toList());

        // Same conversion as findItemEstoque: only the content is mapped, and the remote total
        // element count is kept.
        return new PageImpl<>(itensConsumidos, pageable, itensConsumoPage.getTotalElements());
    }

    @Override
    public BigDecimal findTotalConsumido(ConsumoPorCentroCustoParams params) {
        // Returns the client's total as is, with no mapping or default value.
        return this.itemEstoqueClient.findTotalConsumido(params.toOxyAdmEntity());
    }

}
