/*
 * Declares a Feign client for the budget service at the eureka-host setting plus /orcamento-api
 * that asks when its data was last updated, optionally narrowed by the activeView parameter.
 */
package br.com.ralronex.orcamento.client;

import java.time.LocalDateTime;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Last update times of the budget service's data.
 */
@FeignClient(name = "orcamento", contextId = "orcamentoRevisionFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface RevisionFeignClient {

    /**
     * activeView may be left null, since it is not required.
     */
    @GetMapping("/api/revisions/last-update")
    LocalDateTime findLastUpdateData(@RequestParam(name = "activeView", required = false) String activeView);
}
