/*
 * Declares GET calls to the orcamento-api for plan programs, standard expense and revenue tables,
 * revenue estimates, evaluations and actions. Spring Cloud OpenFeign builds the implementation,
 * turning each method's arguments into path segments or query values and decoding the JSON reply
 * into the return type. The interface keeps no state and no method depends on another, so calls
 * can be made in any order. The base URL comes from the eureka-host property, with a local
 * fallback when it is unset.
 */
package br.com.ralronex.orcamento.client;

import br.com.ralronex.orcamento.client.dto.AcaoCorrelacaoDTO;
import br.com.ralronex.orcamento.client.dto.AcaoDTO;
import br.com.ralronex.orcamento.client.dto.AvaliacaoAcaoDTO;
import br.com.ralronex.orcamento.client.dto.AvaliacaoIndicadorDTO;
import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.orcamento.client.dto.EstimativaReceitaSinteticaDTO;
import br.com.ralronex.orcamento.client.dto.PPAAcaoDTO;
import br.com.ralronex.orcamento.client.dto.PPAProgramaDTO;
import br.com.ralronex.orcamento.client.dto.ReceitaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.dto.AvaliacaoRealizadaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The contextId keeps this client's Spring bean definitions apart from any other Feign client that
 * shares the name orcamento.
 */
@FeignClient(name = "orcamento", contextId = "orcamentoPPAFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface PPAFeignClient {

    /**
     * codigo is a text path segment and versaoId a numeric one, and the reply is decoded as a
     * single program rather than a list.
     */
    @GetMapping("api/ppa-programas/{codigo}/versao/{versaoId}")
    PPAProgramaDTO findByProgramaKeyAndVersaoAnoBase(@PathVariable(value = "codigo") String codigo,
                                                     @PathVariable(value = "versaoId") Long versaoId);

    /**
     * Builds the same lookup as the previous method and adds tipoPlano as one more path segment
     * after the version.
     */
    @GetMapping("api/ppa-programas/{codigo}/versao/{versaoId}/tipoplano/{tipoPlano}")
    PPAProgramaDTO findByProgramaKeyAndVersaoAnoBaseAndTipo(@PathVariable(value = "codigo") String codigo,
                                                            @PathVariable(value = "versaoId") Long versaoId,
                                                            @PathVariable(value = "tipoPlano") Long tipoPlano);

    /**
     * Unlike the two lookups above, the first path segment is a numeric id rather than codigo, and
     * the route uses versaomax instead of versao.
     */
    @GetMapping("api/ppa-programas/{id}/versaomax/{versaoId}")
    PPAProgramaDTO findByProgramaKeyMaxVersao(@PathVariable(value = "id") Long id,
                                              @PathVariable(value = "versaoId") Long versaoId);

    /**
     * uf, dataInicio and dataFim all go out as required query parameters under the names given in
     * the annotations.
     */
    @GetMapping("api/despesa-padrao-tce/uf/periodo")
    List<DespesaPadraoTCEDTO> findAllDespesasPadraoByUfAndDataBetween(@RequestParam(name = "uf") String uf,
                                                                      @RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                      @RequestParam(name = "dataFim") LocalDate dataFim);

    /**
     * Sends idsEntidades as repeated query values to the same endpoint, with the exercicio and
     * entidade of the request. The server can tell the two forms apart only by those parameters.
     */
    @GetMapping("api/despesa-padrao-tce/uf/periodo")
    List<DespesaPadraoTCEDTO> findAllDespesasPadraoByUfAndDataBetweenAndEntidades(@RequestParam(name = "uf") String uf,
                                                                                  @RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                                  @RequestParam(name = "dataFim") LocalDate dataFim,
                                                                                  @RequestParam(name = "idsEntidades") List<Long> idsEntidades,
                                                                                  @RequestParam(name = "exercicio") Long exercicio,
                                                                                  @RequestParam(name = "entidade") Long entidade);

    /**
     * Revenue counterpart of the expense lookup: it sends the same uf and period parameters, but
     * to the receitas-padrao-tce route.
     */
    @GetMapping("api/receitas-padrao-tce/uf/periodo")
    List<ReceitaPadraoTCEDTO> findAllReceitasPadraoByUfAndDataBetween(@RequestParam(name = "uf") String uf,
                                                                      @RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                      @RequestParam(name = "dataFim") LocalDate dataFim);

    /**
     * Calls the same route as the previous method and adds idsEntidades as repeated query values.
     * Unlike the expense variant, it sends no exercicio or entidade.
     */
    @GetMapping("api/receitas-padrao-tce/uf/periodo")
    List<ReceitaPadraoTCEDTO> findAllReceitasPadraoByUfAndDataBetweenAndEntidades(@RequestParam(name = "uf") String uf,
                                                                                  @RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                                  @RequestParam(name = "dataFim") LocalDate dataFim,
                                                                                  @RequestParam(name = "idsEntidades") List<Long> idsEntidades);


    /**
     * Standard revenues of the entities in the period whose description contains descricao or
     * whose code starts with codigo; a null filter is not sent.
     */
    @GetMapping("api/receitas-padrao-tce/periodo/codigo-descricao")
    List<ReceitaPadraoTCEDTO> findAllReceitasPadraoByDataBetweenAndEntidadesAndCodigoOrDescricao(@RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                                                 @RequestParam(name = "dataFim") LocalDate dataFim,
                                                                                                 @RequestParam(name = "idsEntidades") List<Long> idsEntidades,
                                                                                                 @RequestParam(name = "descricao", required = false) String descricao,
                                                                                                 @RequestParam(name = "codigo", required = false) String codigo);

    /**
     * Here the annotation value sets the query name, just as name does elsewhere. Only the period
     * is sent, with no entity filter.
     */
    @GetMapping("api/estimativas-receitas/aprovados/periodo")
    List<EstimativaReceitaSinteticaDTO> findAllEstimativasByVersaoMaxAprovada(
            @RequestParam("dataInicio") LocalDate dataInicio,
            @RequestParam("dataFim") LocalDate dataFim);

    /**
     * The single exercicio query value selects the indicator evaluations, which are returned as a
     * list.
     */
    @GetMapping("/api/avaliacoes-indicadores/por-exercicio")
    List<AvaliacaoIndicadorDTO> findAllAvaliacaoIndicadores(@RequestParam(name = "exercicio") Long exercicio);

    /**
     * This route names its period parameters inicio and fim rather than dataInicio and dataFim, so
     * these names must keep matching what the server expects.
     */
    @GetMapping("/api/correlacao-acoes-ano/aprovados/periodo")
    List<AcaoCorrelacaoDTO> findAllCorrelacaoAcaoAno(@RequestParam(name = "inicio") LocalDate inicio,
                                                     @RequestParam(name = "fim") LocalDate fim);

    /**
     * The year goes in as a path segment, unlike the exercicio query value that the indicator call
     * above uses.
     */
    @GetMapping("api/avaliacoes-acoes/versao/{ano}")
    List<AvaliacaoAcaoDTO> findAvaliacaoAcoesByVersao(@PathVariable(value = "ano") Long ano);

    /**
     * Both ano and limitItemByExercicio are path segments. The reply is decoded into the portal
     * transparency DTO rather than a type from the client DTO package.
     */
    @GetMapping("api/avaliacoes-acoes/history/versao/{ano}/{limitItemByExercicio}")
    List<AvaliacaoRealizadaDTO> findAllByExercicioRetroativos(@PathVariable(value = "ano") Long ano,
                                                              @PathVariable(value = "limitItemByExercicio") Long limitItemByExercicio);

    /**
     * Decodes the reply as a single action for the dotacao, whereas the /all route below returns
     * the matches as a list.
     */
    @GetMapping("api/acoes/dotacao/{dotacaoId}")
    AcaoDTO findAcaoByDotacao(@PathVariable(value = "dotacaoId") Long dotacaoId);

    @GetMapping("api/acoes/dotacao/{dotacaoId}/all")
    List<AcaoDTO> findAllByDotacao(@PathVariable(value = "dotacaoId") Long dotacaoId);

    /**
     * exercicio is a path segment here, and the reply uses the PPA action DTO rather than AcaoDTO.
     */
    @GetMapping("api/acoes/natureza-obra/exercicio/{exercicio}")
    List<PPAAcaoDTO> findByNaturezaObras(@PathVariable(value = "exercicio") Long exercicio);


}
