/*
 * Declares the HTTP client for the contabilidade-api empenho endpoints, covering period lists,
 * paged searches with movement, totals, FUNDEB totals, details by number, movements by id,
 * suppliers with movement, prior dotação balances, balances by type, amounts paid per despesa,
 * licitação and convênio links, and balances still to liquidate per CNPJ/CPF. Each method sends
 * one GET, and the methods share no state. Entidade and exercicio reach the server in three ways,
 * depending on the method: as query values (sometimes under the names idEntidade or entidadeId),
 * as headers, or inside an EmpenhoParamsDTO that @SpringQueryMap expands into query parameters.
 * Paged list methods and their total counterparts take matching filters, so callers should pass
 * identical values to both.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmpenhoConvenioSitDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoPorLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoALiquidarDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoAnteriorDotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoTotalDTO;
import br.com.ralronex.contabilidade.client.dto.FornecedorMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.dto.OrcamentariaKey;
import br.com.ralronex.contabilidade.client.enums.TipoSaldo;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.core.utils.EloPage;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base path stops at /contabilidade-api, so every method spells out /api/empenhos itself.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmpenhoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface EmpenhoFeignClient {

    /**
     * fields is required and passed through unchanged as a single string.
     */
    @GetMapping(value = "/api/empenhos/periodo")
    List<EmpenhoDTO> findAllEmpenhosByDate(@RequestParam(name = "entidade") Long entidade,
                                          @RequestParam(name = "exercicio") Long exercicio,
                                          @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                          @RequestParam(name = "dataFinal") LocalDate dataFinal,
                                          @RequestParam(name = "fields") String fields);

    @GetMapping(value = "/api/empenhos/searchWithMovimento")
    EloPage<EmpenhoDTO> findAllWithMovimento(@RequestParam(name = "search", required = false) String search,
                                             Pageable pageable,
                                             @SpringQueryMap EmpenhoParamsDTO empenhoParams);

    /**
     * This takes the same search and params object as findAllWithMovimento, without paging, so
     * totals line up with the listed rows.
     */
    @GetMapping(value = "/api/empenhos/getTotal")
    EmpenhoTotalDTO getTotal(@RequestParam(name = "search", required = false) String search,
                            @SpringQueryMap EmpenhoParamsDTO empenhoParams);

    /**
     * Each code in the set is sent as a repeated fonteSTNCodigos query parameter.
     */
    @GetMapping(value = "/api/empenhos/get-total/fundeb")
    EmpenhoTotalDTO getTotalFundeb(@RequestParam(name = "entidade") Long entidade,
                                   @RequestParam(name = "exercicio") Long exercicio,
                                   @RequestParam("fonteSTNCodigos") Set<String> fonteSTNCodigos);

    /**
     * Entidade and exercicio are sent as headers. exercicioEmpenho is a separate, optional query
     * value for the empenho's own year.
     */
    @GetMapping("/api/empenhos/detalhes")
    EmpenhoDTO findByNumeroEmpenho(@RequestHeader(name = "entidade") Long entidade,
                                   @RequestHeader(name = "exercicio") Long exercicio,
                                   @RequestParam(name = "numeroEmpenho") Long numeroEmpenho,
                                   @RequestParam(name = "exercicioEmpenho", required = false) Long exercicioEmpenho);

    /**
     * The id is the empenho's own Long id in the path, and no entidade or exercicio is sent.
     */
    @GetMapping("/api/empenhos/{id}/movimentacoes")
    List<EmpenhoMovimentacaoDTO> getMovimentacoesByIdEmpenho(@PathVariable(name = "id") Long id);

    /**
     * This takes the same path id and returns the same row type as getMovimentacoesByIdEmpenho,
     * under the extra /contabilizadas segment.
     */
    @GetMapping("/api/empenhos/{id}/movimentacoes/contabilizadas")
    List<EmpenhoMovimentacaoDTO> getAllMovimentacoesContabilizadas(@PathVariable(name = "id") Long id);

    /**
     * Headers carry entidade and exercicio here, in addition to whatever the params object adds to
     * the query.
     */
    @GetMapping(value = "/api/empenhos/searchWithMovimentoFornecedores")
    EloPage<FornecedorMovimentacaoDTO> findAllFornecedoresByRsqlWithMovimento(@RequestHeader(name = "entidade") Long entidade,
                                                                              @RequestHeader(name = "exercicio") Long exercicio,
                                                                              @RequestParam(name = "search", required = false) String search,
                                                                              Pageable pageable,
                                                                              @SpringQueryMap EmpenhoParamsDTO empenhoParams);

    /**
     * This sends the same four query values as findAllEmpenhosByDate but has no fields argument.
     */
    @GetMapping(value = "/api/empenhos/periodoSaldoAnteriorDotacao")
    List<EmpenhoSaldoAnteriorDotacaoDTO> findAllSaldoAnteriorDotacaoByDate(@RequestParam(name = "entidade") Long entidade,
                                                                           @RequestParam(name = "exercicio") Long exercicio,
                                                                           @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                                           @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * The parameters are the same as in findAllWithMovimento (search, pageable and the params
     * object); only the path differs.
     */
    @GetMapping(value = "/api/empenhos/saldos-sem-exercicio")
    EloPage<EmpenhoDTO> findAllSaldosSemFiltrarExercicio(@RequestParam(name = "search", required = false) String search,
                                                         Pageable pageable,
                                                         @SpringQueryMap EmpenhoParamsDTO empenhoParams);

    /**
     * The argument order is exercicio, then entidade, which is the reverse of most methods here.
     * Both are Long, so swapped arguments still compile.
     */
    @GetMapping(value = "/api/empenhos/get-saldo-by-tipo")
    Map<String, BigDecimal> getSaldoByTipo(@RequestParam(name = "exercicio") Long exercicio,
                                                                  @RequestParam(name = "entidade") Long entidade,
                                                                  @RequestParam(name = "tipoSaldo") TipoSaldo tipoSaldo);

    /**
     * The query key here is entidadeId, not entidade.
     */
    @GetMapping(value = "/api/empenhos/get-total-pago-by-despesa-and-exercicio")
    Map<OrcamentariaKey,BigDecimal> getTotalPagoExercicioEntidade(@RequestParam(name = "entidadeId") Long entidadeId,
                                                             @RequestBody List<Long> ids);

    /**
     * The Java parameter id is sent as the idLicitacao query value. Licitações here are identified
     * by UUID, while empenhos use Long ids.
     */
    @GetMapping(value = "/api/empenhos/saldo-empenho-por-licitacao")
    EmpenhoPorLicitacaoDTO saldoEmpenhoPorLicitacao(@RequestParam("idLicitacao") UUID id);

    /**
     * This method and getEmpenhosLicitacoes use idEntidade as the query name, unlike the entidade
     * used elsewhere.
     */
    @GetMapping(value = "/api/empenhos/convenios/tipo-sit")
    List<EmpenhoConvenioSitDTO> getEmpenhosWithConvenioTipoSit(@RequestParam(name = "idEntidade") Long idEntidade,
                                                               @RequestParam(name = "exercicio") Long exercicio,
                                                               @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                               @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * This uses the same four filters, in the same order, as getEmpenhosWithConvenioTipoSit; only
     * the path and the row type differ.
     */
    @GetMapping(value = "/api/empenhos/licitacoes")
    List<EmpenhoLicitacaoDTO> getEmpenhosLicitacoes(@RequestParam(name = "idEntidade") Long idEntidade,
                                                    @RequestParam(name = "exercicio") Long exercicio,
                                                    @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                    @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * The Java parameter id is sent as entidade, and cnpjCpf is a required query value.
     */
    @GetMapping("/api/empenhos/saldo-a-liquidar")
    EloPage<EmpenhoSaldoALiquidarDTO> findEmpenhosComSaldoALiquidar(@RequestParam(name = "entidade") Long id,
                                                                    @RequestParam(name = "exercicio") Long exercicio,
                                                                    @RequestParam(name = "cnpjCpf") String cnpjCpf,
                                                                    Pageable pageable);

    /**
     * The five query values and their order match findAllEmpenhosByDate, including the required
     * fields string that is passed through unchanged.
     */
    @GetMapping(value = "/api/empenhos/empenho-licitacao-contrato/periodo")
    List<EmpenhoDTO> findAllEmpenhosLicitacaoContratoByPeriodo(@RequestParam(name = "entidade") Long entidade,
                                                                @RequestParam(name = "exercicio") Long exercicio,
                                                                @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                                @RequestParam(name = "dataFinal") LocalDate dataFinal,
                                                                @RequestParam(name = "fields") String fields);
}
