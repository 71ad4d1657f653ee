package br.com.ralronex.contabilidade.client;

import java.math.BigDecimal;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Retentions (retencoes) of liquidacoes.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeRetencaoLiquidacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface RetencaoLiquidacaoFeignClient {

    /**
     * Sum of the retained values of the year; a null entidade or exercicio is not sent.
     */
    @GetMapping("/api/retencoes-liquidacoes/total-retido")
    BigDecimal getTotalRetido(@RequestParam(name = "entidade", required = false) Long entidade,
                              @RequestParam(name = "exercicio", required = false) Long exercicio);
}
