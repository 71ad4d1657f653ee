package br.com.ralronex.almoxarifado.client;

import br.com.ralronex.almoxarifado.dto.ORCUnidadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Budget units (orgaos and unidades) as the warehouse service knows them, read under
 * /almoxarifado-api.
 */
@FeignClient(name = "almoxarifado", contextId = "orcUnidadeClient", url = "${almoxarifado-host:http://localhost:8761}/almoxarifado-api")
public interface ORCUnidadeClient {

    /**
     * search is an RSQL filter, e.g. unidadeSuperiorId==null; null lists every unit.
     */
    @GetMapping("api/orc-unidades")
    List<ORCUnidadeDTO> findAll(@RequestParam(value = "search", required = false) String search);
}
