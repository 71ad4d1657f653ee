package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.InteressadoPortalDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Records the interest of a supplier in a licitacao's notice (edital) in the purchases service.
 */
@FeignClient(name = "compras", contextId = "interessadoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface InteressadoClient {

    /**
     * Sent as the request body; the service answers with the record it saved.
     */
    @PostMapping("api/interessados-portal")
    InteressadoPortalDTO saveInteressado(@RequestBody InteressadoPortalDTO interessado);
}
