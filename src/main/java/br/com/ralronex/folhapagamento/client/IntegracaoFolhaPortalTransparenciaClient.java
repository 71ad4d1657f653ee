/*
 * Each method becomes an HTTP GET sent by a Spring Cloud OpenFeign proxy that Spring builds from
 * this interface, so callers inject it and never implement it. The base URL is the
 * folha-pagamento-host property, defaulting to localhost on port 8761, followed by
 * /folha-pagamento-api and then each mapping path. EnableFolhaPagamentoClient registers the proxy
 * through its package scan, with ClientFeignConfiguration as shared setup. Answers are decoded
 * into the declared return types: EloPage for paged listings, otherwise a single object, a list or
 * a Boolean. No call keeps state, so they can be made in any order.
 */
package br.com.ralronex.folhapagamento.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.domain.CargoReduzidoDTO;
import br.com.ralronex.folhapagamento.client.domain.MatrizSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaAtoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCedidoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroAtosDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroCedido;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroPlanoSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroTerceirizadoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoListagemDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaPlanoSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTerceirizadoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTotalServidoresClasseDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaVencimentosDescontosDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaVencimentosDescontosParamDTO;
import br.com.ralronex.folhapagamento.client.domain.QuadroPessoalDTO;
import br.com.ralronex.folhapagamento.client.domain.QuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.TipoAtoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.DefinicaoClasse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * What the folha de pagamento service publishes to the transparency portal: employees of every
 * kind and their pay, job positions and salary tables, workplaces, lent employees, outsourced
 * workers and payroll acts. Filter objects travel as query parameters; the Pageable of the paged
 * calls goes as page, size and sort.
 */
@FeignClient(name = "folhapagamento-portaltransparencia", url = "${folha-pagamento-host:http://localhost:8761}/folha-pagamento-api")
public interface IntegracaoFolhaPortalTransparenciaClient {

    // Servidores and the other kinds of employee

    @GetMapping("/integracao/portal-transparencia/servidores")
    EloPage<PortalTransparenciaServidoresDTO> getServidores(@SpringQueryMap PortalTransparenciaFiltroServidoresDTO filtro, Pageable pageable);

    /**
     * The three arguments become the query parameters entidade, exercicio and matricula; one
     * employee's detail comes back as a single object rather than a page.
     */
    @GetMapping("/integracao/portal-transparencia/servidores/dados")
    PortalTransparenciaDadosServidorDTO getDadosServidor(@RequestParam("entidade") Long entidade,
                                                         @RequestParam("exercicio") Long exercicio,
                                                         @RequestParam("matricula") Long matricula);

    /**
     * Same filter type, paging and row type as getServidores; only the path differs, so a change
     * to the filter reaches both lists.
     */
    @GetMapping("/integracao/portal-transparencia/estagiarios")
    EloPage<PortalTransparenciaServidoresDTO> getEstagiarios(@SpringQueryMap PortalTransparenciaFiltroServidoresDTO filtro, Pageable pageable);

    /**
     * Detail call for an estagiario, keyed like getDadosServidor and returning the same detail
     * type.
     */
    @GetMapping("/integracao/portal-transparencia/estagiarios/dados")
    PortalTransparenciaDadosServidorDTO getDadosEstagiario(@RequestParam("entidade") Long entidade,
                                                           @RequestParam("exercicio") Long exercicio,
                                                           @RequestParam("matricula") Long matricula);

    /**
     * Third list sharing the servidores filter and row type, here for autonomos.
     */
    @GetMapping("/integracao/portal-transparencia/autonomos")
    EloPage<PortalTransparenciaServidoresDTO> getAutonomos(@SpringQueryMap PortalTransparenciaFiltroServidoresDTO filtro, Pageable pageable);

    /**
     * Detail of one autonomo, with the same three query parameters as getDadosServidor.
     */
    @GetMapping("/integracao/portal-transparencia/autonomos/dados")
    PortalTransparenciaDadosServidorDTO getDadosAutonomo(@RequestParam("entidade") Long entidade,
                                                         @RequestParam("exercicio") Long exercicio,
                                                         @RequestParam("matricula") Long matricula);

    /**
     * List of inativos, again with the shared servidores filter and row type.
     */
    @GetMapping("/integracao/portal-transparencia/inativos")
    EloPage<PortalTransparenciaServidoresDTO> getInativos(@SpringQueryMap PortalTransparenciaFiltroServidoresDTO filtro, Pageable pageable);

    /**
     * Detail of one inativo by entidade, exercicio and matricula, with the same response type as
     * the other detail calls.
     */
    @GetMapping("/integracao/portal-transparencia/inativos/dados")
    PortalTransparenciaDadosServidorDTO getDadosInativo(@RequestParam("entidade") Long entidade,
                                                        @RequestParam("exercicio") Long exercicio,
                                                        @RequestParam("matricula") Long matricula);

    /**
     * List of pensionistas; the fifth endpoint on the same filter and row type.
     */
    @GetMapping("/integracao/portal-transparencia/pensionistas")
    EloPage<PortalTransparenciaServidoresDTO> getPensionistas(@SpringQueryMap PortalTransparenciaFiltroServidoresDTO filtro, Pageable pageable);

    /**
     * Detail of one pensionista, the last of the five list-and-detail pairs that share their
     * types.
     */
    @GetMapping("/integracao/portal-transparencia/pensionistas/dados")
    PortalTransparenciaDadosServidorDTO getDadosPensionista(@RequestParam("entidade") Long entidade,
                                                            @RequestParam("exercicio") Long exercicio,
                                                            @RequestParam("matricula") Long matricula);

    /**
     * Every work situation an employee can be in, as text.
     */
    @GetMapping("/integracao/portal-transparencia/situacoes")
    List<String> findSituacoes();

    /**
     * Not paged: one list of totals per class for the given entidade and exercicio, both required
     * query parameters.
     */
    @GetMapping("/integracao/portal-transparencia/servidores/total-por-classe")
    List<PortalTransparenciaTotalServidoresClasseDTO> getTotalServidoresPorClasse(@RequestParam("entidade") Long entidade,
                                                                                 @RequestParam("exercicio") Long exercicio);

    /**
     * Takes no parameters; its elements use DefinicaoClasse from the portal domain package instead
     * of a type from this client's domain package.
     */
    @GetMapping("/integracao/portal-transparencia/definicoes-classe")
    List<DefinicaoClasse> findDefinicoesClasse();

    @GetMapping("/integracao/portal-transparencia/vencimentos-descontos")
    List<PortalTransparenciaVencimentosDescontosDTO> loadVencimentosOuDescontos(@SpringQueryMap PortalTransparenciaVencimentosDescontosParamDTO param);

    /**
     * Paged like the employee lists but with its own filter and row types for cedidos.
     */
    @GetMapping("/integracao/portal-transparencia/cedidos")
    EloPage<PortalTransparenciaCedidoDTO> findCedidos(@SpringQueryMap PortalTransparenciaFiltroCedido filtro, Pageable pageable);

    /**
     * Paged list of terceirizados with its own filter and row types.
     */
    @GetMapping("/integracao/portal-transparencia/terceirizados")
    EloPage<PortalTransparenciaTerceirizadoDTO> getTerceirizados(@SpringQueryMap PortalTransparenciaFiltroTerceirizadoDTO filtro, Pageable pageable);

    // Workplaces (lotações)

    /**
     * Amounts of one payroll event definition by workplace.
     */
    @GetMapping("/integracao/portal-transparencia/lotacoes/verbas")
    List<PortalTransparenciaLotacaoDTO> findLotacoes(@SpringQueryMap PortalTransparenciaFiltroLotacaoDTO filtro);

    /**
     * Amounts of one payroll event definition by employee of a workplace.
     */
    @GetMapping("/integracao/portal-transparencia/lotacoes/verbas/servidores")
    List<PortalTransparenciaLotacaoServidorDTO> findServidoresPorLotacao(@SpringQueryMap PortalTransparenciaFiltroLotacaoDTO filtro);

    /**
     * Only entidade is required; search is declared optional so it may be null, and the result is
     * one EloPage.
     */
    @GetMapping("/integracao/portal-transparencia/lotacoes")
    EloPage<PortalTransparenciaLotacaoListagemDTO> findLotacoesListagem(@RequestParam("entidade") Long entidade,
                                                                        @RequestParam(value = "search", required = false) String search,
                                                                        Pageable pageable);

    /**
     * The employees working in one workplace of the organisational structure.
     */
    @GetMapping("/integracao/portal-transparencia/lotacoes/{idLotacao}/servidores")
    List<PortalTransparenciaLotacaoServidoresDTO> findServidoresPorLotacao(@RequestParam("entidade") Long entidade,
                                                                         @PathVariable("idLotacao") Long idLotacao);

    /**
     * Staff table of the year; competencia narrows it to one month.
     */
    @GetMapping("/integracao/portal-transparencia/quadro-pessoal")
    List<QuadroPessoalDTO> findQuadroPessoalDTO(@RequestParam("entidade") Long entidade,
                                                @RequestParam("exercicio") Long exercicio,
                                                @RequestParam("competencia") Long competencia);

    /**
     * Overload on the same path without competencia, so the query carries only entidade and
     * exercicio; Java picks it by argument count.
     */
    @GetMapping("/integracao/portal-transparencia/quadro-pessoal")
    List<QuadroPessoalDTO> findQuadroPessoalDTO(@RequestParam("entidade") Long entidade,
                                                @RequestParam("exercicio") Long exercicio);

    // Job positions (cargos) and salary tables

    @GetMapping("/integracao/portal-transparencia/cargos/todos")
    List<PortalTransparenciaCargoDTO> getCargos(@SpringQueryMap PortalTransparenciaFiltroCargoDTO filtro);

    @GetMapping("/integracao/portal-transparencia/cargos")
    EloPage<PortalTransparenciaCargoDTO> findAllCargos(@SpringQueryMap PortalTransparenciaFiltroCargoDTO filtro, Pageable pageable);

    /**
     * Same cargo filter, answered with a list of the view type PortalTransparenciaCargoViewDTO
     * instead of the listing row.
     */
    @GetMapping("/integracao/portal-transparencia/cargos/matriz-vigente")
    List<PortalTransparenciaCargoViewDTO> getCargoMatrizVigente(@SpringQueryMap PortalTransparenciaFiltroCargoDTO filtro);

    /**
     * Its rows carry quadro salarial id, path, description and vigencia where
     * PortalTransparenciaCargoDTO carries the matriz salarial name.
     */
    @GetMapping("/integracao/portal-transparencia/cargos/quadro-salarial")
    EloPage<PortalTransparenciaCargoQuadroSalarialDTO> findCargosQuadroSalarial(@SpringQueryMap PortalTransparenciaFiltroCargoDTO filtro, Pageable pageable);

    /**
     * Returns a single view object for the filter rather than a list or page.
     */
    @GetMapping("/integracao/portal-transparencia/cargos/detalhes")
    PortalTransparenciaCargoQuadroSalarialViewDTO getCargoDetalhes(@SpringQueryMap PortalTransparenciaFiltroCargoDTO filtro);

    /**
     * descricao may be left out; rows hold only id, codigo and descricao.
     */
    @GetMapping("/integracao/portal-transparencia/cargos/reduzido")
    List<CargoReduzidoDTO> getCargosReduzido(@RequestParam("entidade") Long entidade,
                                             @RequestParam(value = "descricao", required = false) String descricao);

    /**
     * The Java parameter nomeMatrizSalarial travels as the query parameter nome; the annotation
     * value, not the Java name, is what the server reads.
     */
    @GetMapping("/integracao/portal-transparencia/matrizes-salariais")
    List<MatrizSalarialDTO> findAllMatrizSalarial(@RequestParam("entidade") Long entidade,
                                                  @RequestParam(value = "nome", required = false) String nomeMatrizSalarial);

    /**
     * matrizId fills the path segment, e.g. 7 gives /matrizes-salariais/7/vigencias; vigencias
     * come back as plain strings.
     */
    @GetMapping("/integracao/portal-transparencia/matrizes-salariais/{matrizId}/vigencias")
    List<String> getAllVigenciasMatriz(@PathVariable("matrizId") Long matrizId);

    /**
     * As in findAllMatrizSalarial the names differ: nomeQuadroSalarial is sent as the query
     * parameter descricao, and it may be null.
     */
    @GetMapping("/integracao/portal-transparencia/quadros-salariais")
    List<QuadroSalarialDTO> findAllQuadroSalarial(@RequestParam("entidade") Long entidade,
                                                  @RequestParam(value = "descricao", required = false) String nomeQuadroSalarial);

    /**
     * Whether the entity pays by the new salary tables (quadro salarial) rather than the salary
     * matrix.
     */
    @GetMapping("/integracao/portal-transparencia/utiliza-nova-matriz")
    Boolean getUtilizaNovaMatriz(@RequestParam("entidade") Long entidade);

    /**
     * Paged list of salary plans, with its own filter type spread into query parameters.
     */
    @GetMapping("/integracao/portal-transparencia/planos-salariais")
    EloPage<PortalTransparenciaPlanoSalarialDTO> findAllPlanoSalarial(@SpringQueryMap PortalTransparenciaFiltroPlanoSalarialDTO filtro, Pageable pageable);

    // Payroll acts

    @GetMapping("/integracao/portal-transparencia/atos")
    EloPage<PortalTransparenciaAtoDTO> findAtos(@SpringQueryMap PortalTransparenciaFiltroAtosDTO filtro, Pageable pageable);

    /**
     * One act by id in the path, e.g. 15 gives /atos/15; the type is the same as a findAtos row.
     */
    @GetMapping("/integracao/portal-transparencia/atos/{id}")
    PortalTransparenciaAtoDTO findAto(@PathVariable("id") Long id);

    /**
     * Takes no parameters and returns a plain list, not a page.
     */
    @GetMapping("/integracao/portal-transparencia/tipos-atos")
    List<TipoAtoDTO> findAllTiposAtos();
}
