package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindContratoParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindExercicioParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.TipoContratoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Contracts, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "contratoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface ContratoClient {

    /**
     * The only paged call here: pageable picks the page, and the answer comes back as an EloPage
     * instead of a plain list.
     */
    @GetMapping("api/contratos-portal")
    EloPage<ContratoPortalDTO> findContratos(@SpringQueryMap FindContratoParamsDTO params, Pageable pageable);

    /**
     * Same params type as findContratos, but decoded into a single ContratoPortalDTO rather than a
     * page.
     */
    @GetMapping("api/contratos-portal/contrato")
    ContratoPortalDTO findContrato(@SpringQueryMap FindContratoParamsDTO params);

    /**
     * Files attached to the contract, looked up with the same params.
     */
    @GetMapping("api/contratos-portal/arquivos")
    List<ContratoArquivoPortalDTO> findArquivos(@SpringQueryMap FindContratoParamsDTO params);

    /**
     * Contract types of the state (uf); a null uf lists them all.
     */
    @GetMapping("api/contratos-portal/tipos")
    List<TipoContratoPortalDTO> findListaTiposContrato(@RequestParam(value = "uf", required = false) String uf);

    /**
     * Contracts signed from the licitacao the params name.
     */
    @GetMapping("api/contratos-portal/licitacao")
    List<ContratoPortalDTO> findContratosLicitacao(@SpringQueryMap FindContratoParamsDTO params);

    /**
     * The contract whose numeric idContrato the params carry.
     */
    @GetMapping("api/contratos-portal/id-contrato")
    ContratoPortalDTO findContratoByIdContrato(@SpringQueryMap FindContratoParamsDTO params);

    /**
     * Last-update dates, filtered by exercicio params instead of contract params.
     */
    @GetMapping("api/contratos-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao(@SpringQueryMap FindExercicioParamsDTO params);
}
