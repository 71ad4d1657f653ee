/*
 * Declares a Spring Cloud OpenFeign HTTP client that fetches the portal contracts of one
 * intervention for one entity from the compras API.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "intervencaocontrato", url = "${compras-host:http://localhost:8761}/compras-api")
public interface IntervencaoContratoClient {

    /**
     * Both IDs fill path segments in this order, so the call for intervention X and entity 5
     * requests /api/intervencoes-contratos-portal/X/5.
     */
    @GetMapping(value = "/api/intervencoes-contratos-portal/{intervencaoId}/{entidadeId}")
    List<ContratoPortalDTO> findAllContratosByIntervencaoId(@PathVariable("intervencaoId") UUID intervencaoId,
                                                       @PathVariable("entidadeId") Long entidadeId);
}
