/*
 * Declarative Feign client: Spring builds the implementation, and each method becomes a GET under
 * the patrimonio-host base with the params object spread into query parameters. When
 * patrimonio-host is unset, the placeholder falls back to localhost:8761.
 */
package br.com.ralronex.patrimonio.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemParams;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Garage movements of the fleet, read from the assets service under /patrimonio-api.
 */
@FeignClient(name = "patrimonio", contextId = "movimentacaoGaragemClient", url = "${patrimonio-host:http://localhost:8761}/patrimonio-api")
public interface MovimentacaoGaragemClient {

    /**
     * Takes the same params as the single lookup plus paging, and returns one page wrapped in
     * EloPage.
     */
    @GetMapping("api/movimentos-garagem-portal")
    EloPage<MovimentoGaragemDTO> findMovimentosGaragem(@SpringQueryMap MovimentoGaragemParams params, Pageable pageable);

    /**
     * Empty when no movement matches the params.
     */
    @GetMapping("api/movimentos-garagem-portal/movimento")
    Optional<MovimentoGaragemDTO> findMovimentoGaragem(@SpringQueryMap MovimentoGaragemParams params);
}
