package br.com.ralronex.adm.controleinterno.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Regulations published by the internal-control service, read under /controle-interno-api.
 */
@FeignClient(name = "controle-interno", contextId = "regulamentacaoPortalClient", url = "${controleinterno-host:http://localhost:8761}/controle-interno-api")
public interface RegulamentacaoPortalClient {

    /**
     * search is an RSQL filter (see RegulamentacaoParams.toOxy) and may be null.
     */
    @GetMapping("api/regulamentacoes-portal")
    EloPage<RegulamentacaoPortalDTO> findAllDto(@RequestParam(value = "search", required = false) String search,
            Pageable pageable);
}
