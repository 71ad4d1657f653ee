/*
 * Declares the payment queries of the contabilidade service as Feign GET calls against the
 * eureka-host base URL followed by /contabilidade-api. Three listings return an EloPage and take
 * search text, a Pageable and a PagamentoParamsDTO, which @SpringQueryMap expands into query
 * parameters. Each listing has a companion call with the same search and params but no Pageable
 * that returns totals. One more call lists the payments of a single empenho.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.PagamentoDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalDespesasPagasDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalDespesasPagasTotalDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalOrdemDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoTotalDTO;
import br.com.ralronex.contabilidade.client.params.PagamentoParamsDTO;
import br.com.ralronex.core.utils.EloPage;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Payments (pagamentos) of liquidacoes.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadePagamentoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface PagamentoFeignClient {

    /**
     * This listing pairs with getTotal: give both the same search and params so the totals
     * describe these payments. PageableQueryEncoder sends the Pageable as page, size and sort.
     */
    @GetMapping("/api/pagamentos/search-with-movimento")
    EloPage<PagamentoDTO> findAllPagamentosWithMovimento(@RequestParam(name = "search", required = false) String search,
                                                         Pageable pageable,
                                                         @SpringQueryMap PagamentoParamsDTO params);

    /**
     * Totals of the payments that findAllPagamentosWithMovimento lists for the same search and params.
     */
    @GetMapping("/api/pagamentos/total")
    PagamentoTotalDTO getTotal(@RequestParam(name = "search", required = false) String search,
                               @SpringQueryMap PagamentoParamsDTO params);

    /**
     * This portal listing of paid expenses pairs with findDespesasPagasTotal below, through the
     * same search and the same PagamentoParamsDTO.
     */
    @GetMapping("/api/pagamentos/portal/despesas-pagas")
    EloPage<PagamentoPortalDespesasPagasDTO> findDespesasPagas(@RequestParam(name = "search", required = false) String search,
                                                               Pageable pageable,
                                                               @SpringQueryMap PagamentoParamsDTO params);

    /**
     * Takes no Pageable, only the search and params of findDespesasPagas, so its totals are asked
     * for the filter as a whole, not for one page.
     */
    @GetMapping("/api/pagamentos/portal/despesas-pagas/total")
    PagamentoPortalDespesasPagasTotalDTO findDespesasPagasTotal(@RequestParam(name = "search", required = false) String search,
                                                                @SpringQueryMap PagamentoParamsDTO params);

    /**
     * Payments in chronological order (ordem cronologica de pagamentos).
     */
    @GetMapping("/api/pagamentos/portal/ordem-cronologica")
    EloPage<PagamentoPortalOrdemDTO> findPagamentosToPortal(@RequestParam(name = "search", required = false) String search,
                                                            Pageable pageable,
                                                            @SpringQueryMap PagamentoParamsDTO params);

    /**
     * Sum of the net values of the payments that findPagamentosToPortal lists for the same search and params.
     */
    @GetMapping("/api/pagamentos/portal/ordem-cronologica/total")
    BigDecimal calculeTotalPagamentosToPortal(@RequestParam(name = "search", required = false) String search,
                                              @SpringQueryMap PagamentoParamsDTO params);

    /**
     * The empenho is identified by entidade, exercicio and numeroEmpenho, the same trio as the
     * por-empenho calls of the liquidacao clients; the result is an unpaged List.
     */
    @GetMapping("/api/pagamentos/por-empenho")
    List<PagamentoDTO> findAllPagamentosByNumeroEmpenho(@RequestParam(name = "entidade") Long entidade,
                                                        @RequestParam(name = "exercicio") Long exercicio,
                                                        @RequestParam(name = "numeroEmpenho") Long numeroEmpenho);
}
