/*
 * Feign client reading the schooling levels from the protocolo service, one page at a time.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.protocolo.dto.EscolaridadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Schooling levels a requester may declare.
 */
@FeignClient(name = "escolaridades", path = "/api/escolaridades", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface EscolaridadeClientFeign {

    /**
     * Sends no filter. The Pageable alone decides the page, size and sort.
     */
    @GetMapping
    EloPage<EscolaridadeDTO> findAll(Pageable pageable);
}
