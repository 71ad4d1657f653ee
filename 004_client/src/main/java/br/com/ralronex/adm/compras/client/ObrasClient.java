/*
 * Declares a Spring Cloud OpenFeign HTTP client for the compras service's obras-portal endpoints,
 * whose implementation Spring generates at runtime. Each method issues a GET request, and the
 * fields of FindObrasParamsDTO are sent as query parameters through @SpringQueryMap.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindObrasParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.MedicaoObraPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObraAcompanhamentoImagemPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.PlanilhaObraPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * The base URL comes from the compras-host property, falling back to localhost:8761 when that
 * property is unset, and /compras-api is appended to it.
 */
@FeignClient(name = "obras", url = "${compras-host:http://localhost:8761}/compras-api")
public interface ObrasClient {

    /**
     * Returns a single page of obras, wrapped in EloPage, for the requested Pageable.
     */
    @GetMapping("api/obras-portal")
    EloPage<ObrasPortalDTO> findObras(@SpringQueryMap FindObrasParamsDTO params, Pageable pageRequest);

    @GetMapping("api/obras-portal/obra")
    ObrasPortalDTO findObra(@SpringQueryMap FindObrasParamsDTO params);
    
    @GetMapping("api/obras-portal/medicoes")
    List<MedicaoObraPortalDTO> findMedicoes(@SpringQueryMap FindObrasParamsDTO params);
    
    @GetMapping("api/obras-portal/planilhas")
    List<PlanilhaObraPortalDTO> findPlanilhas(@SpringQueryMap FindObrasParamsDTO params);
    
    @GetMapping("api/obras-portal/imagens")
    List<ObraAcompanhamentoImagemPortalDTO> findImagensMedicao(@SpringQueryMap FindObrasParamsDTO params);
    
    /**
     * This method takes no arguments, so the request is sent without any query parameters.
     */
    @GetMapping("api/obras-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao();
}
