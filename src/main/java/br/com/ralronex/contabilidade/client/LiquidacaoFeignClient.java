/*
 * Declares the liquidacao queries of the contabilidade service as Feign GET calls against the
 * eureka-host base URL followed by /contabilidade-api. There is one paged listing, built from the
 * search text, a Pageable and a LiquidacaoParamsDTO; a totals call that takes the same search and
 * params without the Pageable; and a plain list of one empenho's liquidacoes.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO;
import br.com.ralronex.contabilidade.client.dto.LiquidacaoSaldoValoresDTO;
import br.com.ralronex.contabilidade.client.params.LiquidacaoParamsDTO;
import br.com.ralronex.core.utils.EloPage;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Liquidacoes of empenhos and their balances.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeLiquidacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface LiquidacaoFeignClient {

    @GetMapping("/api/liquidacoes/search-with-saldo")
    EloPage<LiquidacaoDTO> findAllWithSaldo(@RequestParam(name = "search", required = false) String search,
                                            Pageable pageable,
                                            @SpringQueryMap LiquidacaoParamsDTO params);

    /**
     * Totals of the liquidacoes that findAllWithSaldo lists for the same search and params.
     */
    @GetMapping("/api/liquidacoes/total-with-movimentacao")
    LiquidacaoSaldoValoresDTO findTotalWithMovimentacao(@RequestParam(name = "search", required = false) String search,
                                                        @SpringQueryMap LiquidacaoParamsDTO params);

    /**
     * The empenho is identified by entidade, exercicio and numeroEmpenho together; the result is a
     * plain List with no paging.
     */
    @GetMapping("/api/liquidacoes/por-empenho")
    List<LiquidacaoDTO> findAllLiquidacoesByNumeroEmpenho(@RequestParam(name = "entidade") Long entidade,
                                                          @RequestParam(name = "exercicio") Long exercicio,
                                                          @RequestParam(name = "numeroEmpenho") Long numeroEmpenho);
}
