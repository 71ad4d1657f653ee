/*
 * Two GET calls to the purchases service, one listing the authorisations of a licitacao and one
 * fetching a single authorisation, with Feign spreading each params object's fields into query
 * parameters.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.AutorizacaoLicitacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindAutorizacaoPortalParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoPortalParamsDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Purchase authorisations (requisicoes) of licitacoes, read from the purchases service under
 * /compras-api.
 */
@FeignClient(name = "compras", contextId = "autorizacaoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface AutorizacaoClient {

    /**
     * Filtered by the licitacao's params, and an empty JSON array decodes to an empty list.
     */
    @GetMapping("api/autorizacoes-portal")
    List<AutorizacaoLicitacaoPortalDTO> findAutorizacoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params);

    /**
     * Narrowed by the authorisation's own params type rather than the licitacao's.
     */
    @GetMapping("api/autorizacoes-portal/autorizacao")
    AutorizacaoLicitacaoPortalDTO findAutorizacao(@SpringQueryMap FindAutorizacaoPortalParamsDTO params);
}
