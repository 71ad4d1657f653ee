/*
 * Declares a Spring Cloud OpenFeign client for the portal endpoints of the accounting service's
 * parliamentary amendment API. Lookup calls fetch one amendment or its bidding records by path id,
 * and two calls return the transfer-type and origin-type code lists. Three search families,
 * municipal, federal and state, each pair a paged listing with a totals endpoint at the same path
 * plus /totalizadores. Every call except the two code-list calls requires the entidade and
 * exercicio query parameters, so callers need both before querying.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shares the service name contabilidade with the empenhos client, and the distinct contextId lets
 * both be registered side by side. The URL resolves from eureka-host or a local fallback on port
 * 8761.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmendaParlamentarPortalFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api/api/emendas-parlamentares/portal")
public interface EmendaParlamentarPortalFeignClient {

    /**
     * The id is a path segment, while entidade and exercicio travel as query parameters. For
     * example, id 7 with entidade 1 and exercicio 3 becomes path /7 with query entidade=1 and
     * exercicio=3, appended to the base URL.
     */
    @GetMapping("/{id}")
    EmendaParlamentarPortalDTO findOneDTO(@RequestParam(name = "entidade") Long entidade,
                                          @RequestParam(name = "exercicio") Long exercicio,
                                          @PathVariable("id") Long id);

    /**
     * Takes no parameters and returns code/description pairs keyed by Long, the same shape as
     * getTiposOrigens.
     */
    @GetMapping("/tipos-transferencias")
    List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias();
    
    @GetMapping("/tipos-origens")
    List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens();
    
    /**
     * The search text is optional, and the Pageable selects which slice of results comes back.
     * Pass the same three filter values to getMunicipaisTotalBySearch so its totals line up with
     * this listing.
     */
    @GetMapping(value = "/municipais")
    Page<EmendaParlamentarPortalListDTO> getMunicipaisBySearch(@RequestParam(name = "entidade") Long entidade,
                                                               @RequestParam(name = "exercicio") Long exercicio,
                                                               @RequestParam(name = "search", required = false, defaultValue = "") String search,
                                                               Pageable pageable);

    /**
     * Mirrors the municipal listing's filters without a Pageable, so no paging parameters are
     * sent.
     */
    @GetMapping(value = "/municipais/totalizadores")
    EmendaParlamentarPortalTotalDTO getMunicipaisTotalBySearch(@RequestParam(name = "entidade") Long entidade,
                                                               @RequestParam(name = "exercicio") Long exercicio,
                                                               @RequestParam(name = "search", required = false, defaultValue = "") String search);
    
    /**
     * Same parameter contract as the municipal search, with only the path differing. Its totals
     * counterpart is getFederaisTotalBySearch.
     */
    @GetMapping(value = "/federais")
    Page<EmendaParlamentarPortalListDTO> getFederaisBySearch(@RequestParam(name = "entidade") Long entidade,
                                                             @RequestParam(name = "exercicio") Long exercicio,
                                                             @RequestParam(name = "search", required = false, defaultValue = "") String search,
                                                             Pageable pageable);

    @GetMapping(value = "/federais/totalizadores")
    EmendaParlamentarPortalTotalDTO getFederaisTotalBySearch(@RequestParam(name = "entidade") Long entidade,
                                                             @RequestParam(name = "exercicio") Long exercicio,
                                                             @RequestParam(name = "search", required = false, defaultValue = "") String search);
    
    /**
     * Same parameter contract as the municipal and federal searches, under the estaduais path. Its
     * totals counterpart is getEstaduaisTotalBySearch.
     */
    @GetMapping(value = "/estaduais")
    Page<EmendaParlamentarPortalListDTO> getEstaduaisBySearch(@RequestParam(name = "entidade") Long entidade,
                                                              @RequestParam(name = "exercicio") Long exercicio,
                                                              @RequestParam(name = "search", required = false, defaultValue = "") String search,
                                                              Pageable pageable);

    @GetMapping(value = "/estaduais/totalizadores")
    EmendaParlamentarPortalTotalDTO getEstaduaisTotalBySearch(@RequestParam(name = "entidade") Long entidade,
                                                              @RequestParam(name = "exercicio") Long exercicio,
                                                              @RequestParam(name = "search", required = false, defaultValue = "") String search);

    /**
     * The Java parameter is named idEmenda but binds to the id path variable by its explicit name,
     * so renaming the method parameter does not change the request.
     */
    @GetMapping(value = "/{id}/licitacoes")
    List<EmendaParlamentarLicitacaoDTO> getLicitacoes(@RequestParam(name = "entidade") Long entidade,
                                                      @RequestParam(name = "exercicio") Long exercicio,
                                                      @PathVariable(name = "id") Long idEmenda);
}
