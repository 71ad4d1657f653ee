/*
 * GET calls for the people responsible for contracts: those of one contract, a filtered page of
 * all of them, and last-update dates. Each takes a different params type, spread into query
 * parameters by @SpringQueryMap.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindContratoParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindExercicioParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindResponsavelParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ResponsavelPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * People responsible for contracts (managers and inspectors), read from the purchases service under
 * /compras-api.
 */
@FeignClient(name = "compras", contextId = "responsavelClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface ResponsavelClient {

    /**
     * Responsible people of the contract the params name.
     */
    @GetMapping("api/responsaveis-portal/contrato")
    List<ResponsavelPortalDTO> findResponsaveis(@SpringQueryMap FindContratoParamsDTO params);

    /**
     * Paged listing across contracts, filtered by responsible-person params; pageable picks the
     * page, and the answer is an EloPage.
     */
    @GetMapping("api/responsaveis-portal")
    EloPage<ResponsavelPortalDTO> findAll(@SpringQueryMap FindResponsavelParamsDTO params, Pageable pageable);

    /**
     * Last-update dates filtered by exercicio params, like the matching call in ContratoClient.
     */
    @GetMapping("api/responsaveis-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao(@SpringQueryMap FindExercicioParamsDTO params);
}
