/*
 * Declares a Feign client of the contabilidade service with one GET that lists the in-liquidation
 * records of a single empenho.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmLiquidacaoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Expenses in liquidation (em liquidacao) of empenhos.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmLiquidacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface EmLiquidacaoFeignClient {

    /**
     * This takes the same three query parameters as
     * LiquidacaoFeignClient.findAllLiquidacoesByNumeroEmpenho, but calls the em-liquidacoes path.
     */
    @GetMapping("/api/em-liquidacoes/por-empenho")
    List<EmLiquidacaoDTO> findAllLiquidacoesByNumeroEmpenho(@RequestParam(name = "entidade") Long entidade,
                                                            @RequestParam(name = "exercicio") Long exercicio,
                                                            @RequestParam(name = "numeroEmpenho") Long numeroEmpenho);
}
