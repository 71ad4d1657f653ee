/*
 * Declares stock-item queries: a paged item listing filtered by ItemEstoqueParams, Orgao and
 * last-update lookups scoped by FindExercicioParams, and consumption per cost centre returned both
 * as a page and as one total.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConsumoPorCentroCustroDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ItemEstoqueDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.OrgaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ConsumoPorCentroCustoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ItemEstoqueParams;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ItemEstoqueRepository {

    /**
     * The Page result carries the total element count along with the requested slice, so one call
     * serves both the rows and the pager.
     */
    Page<ItemEstoqueDTO> findItemEstoque(ItemEstoqueParams params, Pageable pageable);

    List<OrgaoDTO> findOrgao(FindExercicioParams params);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);

    /**
     * findItensConsumo and findTotalConsumido take the same ConsumoPorCentroCustoParams, so a page
     * and its total come from one set of filters.
     */
    Page<ConsumoPorCentroCustroDTO> findItensConsumo(ConsumoPorCentroCustoParams params, Pageable pageable);

    /**
     * Takes no Pageable, so the total cannot depend on which page is shown.
     */
    BigDecimal findTotalConsumido(ConsumoPorCentroCustoParams params);

}
