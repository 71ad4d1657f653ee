package br.com.ralronex.almoxarifado.client;

import br.com.ralronex.almoxarifado.dto.portal.ConsumoPorCentroCustoPortalDTO;
import br.com.ralronex.almoxarifado.dto.portal.ConsumoPorCentroCustoPortalParamsDTO;
import br.com.ralronex.almoxarifado.dto.portal.FindExercicioParamsPortalDTO;
import br.com.ralronex.almoxarifado.dto.portal.ItemEstoquePortalDTO;
import br.com.ralronex.almoxarifado.dto.portal.ItemEstoquePortalParamsDTO;
import br.com.ralronex.almoxarifado.dto.portal.UltimaAtualizacaoPortalDTO;
import br.com.ralronex.core.utils.EloPage;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Stock of the warehouse and its consumption per cost centre, read under /almoxarifado-api.
 */
@FeignClient(name = "almoxarifado", contextId = "itemEstoqueClient", url = "${almoxarifado-host:http://localhost:8761}/almoxarifado-api")
public interface ItemEstoqueClient {

    /**
     * Stock items matching params, one page at a time.
     */
    @GetMapping("api/itens-estoque-portal")
    EloPage<ItemEstoquePortalDTO> findItemEstoque(@SpringQueryMap ItemEstoquePortalParamsDTO params, Pageable pageable);

    /**
     * Last-update dates, filtered by the warehouse's own exercicio params type.
     */
    @GetMapping("api/itens-estoque-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao(@SpringQueryMap FindExercicioParamsPortalDTO params);

    /**
     * Consumption rows paged by pageable; the overall total comes from findTotalConsumido, not
     * from summing one page.
     */
    @GetMapping("api/itens-estoque-portal/consumo")
    EloPage<ConsumoPorCentroCustoPortalDTO> findItensConsumo(@SpringQueryMap ConsumoPorCentroCustoPortalParamsDTO params,
            Pageable pageable);

    /**
     * Sum of the value consumed under the same filter as findItensConsumo.
     */
    @GetMapping("api/itens-estoque-portal/consumo/total")
    BigDecimal findTotalConsumido(@SpringQueryMap ConsumoPorCentroCustoPortalParamsDTO params);
}
