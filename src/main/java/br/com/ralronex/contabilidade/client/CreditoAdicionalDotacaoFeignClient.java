/*
 * Declares a Feign client of the contabilidade service with one paged GET that reads the balances
 * of allocations changed by additional credits. Its base URL is the eureka-host setting followed
 * by /contabilidade-api.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.CreditoAdicionalDotacaoDTO;
import br.com.ralronex.core.utils.EloPage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Allocations changed by additional credits (creditos adicionais).
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeCreditoAdicionalDotacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface CreditoAdicionalDotacaoFeignClient {

    /**
     * search is optional, so null is allowed. The unannotated Pageable is not a query parameter by
     * itself; PageableQueryEncoder turns it into page, size and sort.
     */
    @GetMapping("/api/creditos-adicionais-dotacoes/saldos")
    EloPage<CreditoAdicionalDotacaoDTO> getSaldoDotacoes(@RequestParam(name = "search", required = false) String search,
                                                         @RequestParam(name = "entidade") Long entidade,
                                                         @RequestParam(name = "exercicio") Long exercicio,
                                                         Pageable pageable);
}
