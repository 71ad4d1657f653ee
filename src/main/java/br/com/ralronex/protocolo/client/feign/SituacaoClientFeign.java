/*
 * Feign client paging through the process situations of the protocolo service.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.protocolo.dto.SituacaoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Situations a process can be in; search is an RSQL expression.
 */
@FeignClient(name = "situacoes", path = "/api/situacoes", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface SituacaoClientFeign {

    /**
     * The Pageable supplies page, size and sort. The reply is an EloPage rather than the plain
     * list that AssuntoClientFeign returns.
     */
    @GetMapping
    EloPage<SituacaoDTO> findAll(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                 Pageable pageable);
}
