/*
 * A single GET call to almoxarifado-host plus /almoxarifado-api/api/movimentacoes-portal that
 * reads the warehouse's stock movements, spreading MovimentacaoPortalParamsDTO into query
 * parameters.
 */
package br.com.ralronex.almoxarifado.client;

import br.com.ralronex.almoxarifado.dto.portal.MovimentacaoDTO;
import br.com.ralronex.almoxarifado.dto.portal.MovimentacaoPortalParamsDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Stock movements of the warehouse, read under /almoxarifado-api.
 */
@FeignClient(name = "almoxarifado", contextId = "movimentacaoClient", url = "${almoxarifado-host:http://localhost:8761}/almoxarifado-api")
public interface MovimentacaoClient {

    /**
     * No Pageable is sent, so the whole result arrives as one list.
     */
    @GetMapping("api/movimentacoes-portal")
    List<MovimentacaoDTO> findMovimentacoes(@SpringQueryMap MovimentacaoPortalParamsDTO params);
}
