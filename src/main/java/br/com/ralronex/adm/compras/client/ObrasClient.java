/*
 * A declarative HTTP client for the compras service, where every method issues one GET request and
 * returns the response body mapped into portal DTOs. Most methods take the same
 * FindObrasParamsDTO, whose fields are flattened into query parameters by @SpringQueryMap, so one
 * filter object can be reused across calls about the same obra. No state is shared and calls need
 * no particular order.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindObrasParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FontesRecursosPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.MedicaoObraPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObraAcompanhamentoImagemPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasEmpenhoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasImovelPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasResponsavelPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.PlanilhaObraPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * The compras-host property sets the server, falling back to localhost:8761 when unset; every
 * mapping below is resolved under /compras-api on that host.
 */
@FeignClient(value = "obras", url = "${compras-host:http://localhost:8761}/compras-api")
public interface ObrasClient {

    /**
     * The only paged call: the filter fields and the Pageable together shape the request, and the
     * reply is read as an EloPage of obras rather than a plain list.
     */
    @GetMapping("api/obras-portal")
    EloPage<ObrasPortalDTO> findObras(@SpringQueryMap FindObrasParamsDTO params, Pageable pageable);


    /**
     * Uses the same filter DTO as the paged search but yields a single obra.
     */
    @GetMapping("api/obras-portal/obra")
    ObrasPortalDTO findObra(@SpringQueryMap FindObrasParamsDTO params);

    /**
     * From here on, each lookup returns the full list for the filter with no paging, so the caller
     * receives every matching row in one response.
     */
    @GetMapping("api/obras-portal/medicoes")
    List<MedicaoObraPortalDTO> findMedicoes(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/planilhas")
    List<PlanilhaObraPortalDTO> findPlanilhas(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/imagens")
    List<ObraAcompanhamentoImagemPortalDTO> findImagensMedicao(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao(@SpringQueryMap FindObrasParamsDTO params);

    /**
     * Empenhos, arquivos, fontes de recursos and responsáveis follow the same pattern, differing
     * only in the sub-path and the element type.
     */
    @GetMapping("api/obras-portal/empenhos")
    List<ObrasEmpenhoPortalDTO> findEmpenhos(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/arquivos")
    List<ObrasArquivoPortalDTO> findArquivos(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/fontes-recursos")
    List<FontesRecursosPortalDTO> findFontesRecursos(@SpringQueryMap FindObrasParamsDTO params);

    @GetMapping("api/obras-portal/responsaveis")
    List<ObrasResponsavelPortalDTO> findResponsaveis(@SpringQueryMap FindObrasParamsDTO params);

    /**
     * The only endpoint keyed by a path segment instead of the filter DTO: the UUID is written
     * into {idObra} in the URL.
     */
    @GetMapping("api/obras-portal/{idObra}/imoveis")
    List<ObrasImovelPortalDTO> findImoveis(@PathVariable("idObra") UUID idObra);

}
