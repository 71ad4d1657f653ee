/*
 * Declares a declarative HTTP client for the contabilidade-api diaria endpoints, which Spring
 * Cloud OpenFeign turns into a bean where each method call sends one GET request and maps the
 * response body to the declared return type. The calls cover period lists, paged searches with
 * saldo, a total, details by empenho number, the objetivo and tipo-de-passagem catalogues, a
 * passagens search, and a single diaria with its anexos. The methods share no state beyond the
 * base URL, so they can be called in any order. Callers pass entidade and exercicio as query
 * values or as headers, depending on the method.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.AnexoDocumentoDiariaDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoPassagensDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoValorDTO;
import br.com.ralronex.contabilidade.client.dto.ObjetivoDiariaDTO;
import br.com.ralronex.contabilidade.client.enums.TipoPassagem;
import br.com.ralronex.contabilidade.dto.prestacao.DiariaMovimentacaoLiquidacaoDTO;
import br.com.ralronex.core.utils.EloPage;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "contabilidade", contextId = "contabilidadeDiariaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface DiariaFeignClient {

    @GetMapping(value = "/api/diarias/periodo")
    List<DiariaMovimentacaoLiquidacaoDTO> findAllDiariasByDate(@RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                               @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * No entidade or exercicio is sent here. findDiariasWithHeaders calls the same endpoint and
     * carries them as headers.
     */
    @GetMapping(value = "/api/diarias/search-with-saldo")
    EloPage<DiariaMovimentacaoEmpenhoDTO> findDiarias(@RequestParam(name = "search", required = false) String search,
                                                      Pageable pageable);

    /**
     * Entidade and exercicio go in the query string here, while findDiariasWithHeaders sends the
     * same pair as headers.
     */
    @GetMapping(value = "/api/diarias/adiantamentos-empenhos")
    EloPage<DiariaMovimentacaoEmpenhoDTO> encontrarEmpenhoAdiantamentoPortal(@RequestParam(name = "search", required = false) String search,
                                                                             @RequestParam(name = "entidade") Long entidade,
                                                                             @RequestParam(name = "exercicio") Long exercicio,
                                                                             Pageable pageable);

    /**
     * This takes only the search filter that findDiarias also takes, with no paging and no
     * entidade or exercicio.
     */
    @GetMapping(value = "/api/diarias/total")
    DiariaMovimentacaoValorDTO findTotalDiarias(@RequestParam(name = "search", required = false) String search);

    /**
     * The argument order is numeroEmpenho, exercicio, entidade. All three are Long, so a swapped
     * pair still compiles.
     */
    @GetMapping(value = "/api/diarias/detalhes")
    DiariaMovimentacaoEmpenhoDTO findDetalhesDiaria(@RequestParam(name = "numeroEmpenho") Long numeroEmpenho,
                                                    @RequestParam(name = "exercicio") Long exercicio,
                                                    @RequestParam(name = "entidade") Long entidade);

    /**
     * This takes no arguments and returns the full catalogue as a list.
     */
    @GetMapping(value = "/api/objetivos-diarias")
    List<ObjetivoDiariaDTO> findObjetivosDiaria();

    /**
     * This uses the same path as findDiarias, but entidade and exercicio go in request headers
     * rather than the query string.
     */
    @GetMapping(value = "/api/diarias/search-with-saldo")
    EloPage<DiariaMovimentacaoEmpenhoDTO> findDiariasWithHeaders(@RequestParam(name = "search", required = false) String search,
                                                                 Pageable pageable,
                                                                 @RequestHeader(name = "entidade") Long entidade,
                                                                 @RequestHeader(name = "exercicio") Long exercicio);

    /**
     * This takes no filters and returns TipoPassagem values in the order the response lists them.
     */
    @GetMapping(value = "/api/tipos-passagens")
    List<TipoPassagem> findTiposPassagem();

    /**
     * Unlike the other diaria searches, search is not declared with required = false here.
     */
    @GetMapping("/api/diarias/search-passagens")
    EloPage<DiariaMovimentacaoPassagensDTO> findPassagens(@RequestParam("search") String search,
                                                          @RequestParam("exercicio") Long exercicio,
                                                          @RequestParam("entidade") Long entidade,
                                                          Pageable pageable);

    /**
     * The Java parameter fills the {id} path segment. findAnexosDiaria uses the same id under
     * /anexos.
     */
    @GetMapping(value = "/api/diarias/{id}")
    DiariaMovimentacaoPassagensDTO findDiariaById(@PathVariable(name = "id") Long id);

    /**
     * The same Long id used by findDiariaById fills the {id} segment, and /anexos is appended
     * after it.
     */
    @GetMapping(value = "/api/diarias/{id}/anexos")
    List<AnexoDocumentoDiariaDTO> findAnexosDiaria(@PathVariable(name = "id") Long id);

}
