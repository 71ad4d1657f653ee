/*
 * Declares the HTTP client for the empenho portal endpoints, one returning a report for a single
 * empenho and one returning paged report rows. Each method sends one GET, and the two calls share
 * no state. The second call takes its filters from an EmpenhoParamsDTO that @SpringQueryMap
 * expands into query parameters.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmpenhoPortalDadosRelatorioDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoReportPortalDTO;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.core.utils.EloPage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL ends at /api/empenhos-portal, and paths below are relative to it.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmpenhoPortalFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api/api/empenhos-portal")
public interface EmpenhoPortalFeignClient {

    /**
     * The Java parameter id is sent as the query value idEmpenho.
     */
    @GetMapping(value = "/report")
    EmpenhoReportPortalDTO findEmpenhoReport(@RequestParam(name = "entidade") Long entidade,
                                             @RequestParam(name = "exercicio") Long exercicio,
                                             @RequestParam(name = "idEmpenho") Long id);

    /**
     * This takes the same search, pageable and params arguments as the empenho searches in
     * EmpenhoFeignClient, and returns report rows under /dados-relatorio.
     */
    @GetMapping(value = "/dados-relatorio")
    EloPage<EmpenhoPortalDadosRelatorioDTO> findDadosRelatorio(@RequestParam(name = "search", required = false) String search,
                                                               Pageable pageable,
                                                               @SpringQueryMap EmpenhoParamsDTO empenhoParams);

}
