package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasMapaPortalDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Public works with their properties, for the map, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "obrasMapaClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface ObrasMapaClient {

    /**
     * search is an RSQL filter and may be null.
     */
    @GetMapping("api/obras-mapa-portal")
    List<ObrasMapaPortalDTO> findObrasMapa(@RequestParam("entidade") String entidade,
            @RequestParam(value = "search", required = false) String search);
}
