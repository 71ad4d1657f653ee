/*
 * Serves liquidação listings, totals and exports under /api/liquidacoes by completing a
 * LiquidacaoParams bound from the query and passing it to LiquidacaoService. Most endpoints first
 * call a setTipo helper that fills tipo only when the caller left it null, so routes sharing a
 * service method differ just by tipo, as aptos-pagamentos does with findLiquidacoesAPagar and
 * suprimentos-fundos with findLiquidacoesPagas. Report endpoints resolve the heading entity
 * through entidadeDoRelatorio, answer 404 when it is unknown, and otherwise hand
 * BaseExport.toExport a ReportParam of columns and a page supplier. Some endpoints also copy the
 * entidade and exercicio headers into the params.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.LiquidacaoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/liquidacoes")
@Tag(name = "liquidacoes-resource", description = "Liquidações pagas e a pagar.")
public class LiquidacaoResource {

    private final LiquidacaoService liquidacaoService;

    /**
     * Used only by the report endpoints, which return whatever ModelAndView toExport builds.
     */
    private final BaseExport baseExport;

    /**
     * Read only in entidadeDoRelatorio, to reload the selected entity by id for its name.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    /**
     * Supplies both the principal entity used when a report query names none and the selected
     * entity looked up in entidadeDoRelatorio.
     */
    private final EntidadeContabilidadeService entidadeService;

    public LiquidacaoResource(LiquidacaoService liquidacaoService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository, EntidadeContabilidadeService entidadeService) {
        this.liquidacaoService = liquidacaoService;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.entidadeService = entidadeService;
    }

    @GetMapping(path = "/pagar")
    public ResponseEntity<Page<LiquidacaoDTO>> findLiquidacoesAPagar(@RequestHeader(value = "entidade") Long entidade, @RequestHeader(value = "exercicio") Long exercicio, LiquidacaoParams params, Pageable pageable) {
        setTipoPagar(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagar(params, pageable));
    }

    /**
     * Leaves a caller-supplied tipo untouched and only turns a null one into pagar, so a request
     * to /pagar with tipo=aptos-pagamentos in the query passes that tipo through as given.
     */
    private void setTipoPagar(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("pagar");
        }
    }

    @GetMapping(path = "/pagar/report")
    public ModelAndView findLiquidacoesPagarExport(HttpServletRequest request, HttpServletResponse response, LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoPagar(params);
        // The argument to orElse is evaluated before the call, so the principal entity is fetched
        // on every request even when the query names an entity; an entity given in the query still
        // takes precedence.
        Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade()
            .orElse(entidadeService.getEntidadePrincipal()
                .get()
                .getId()));
        // sendError already writes the 404, so null is returned and no view follows.
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Liquidações a pagar");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        // Headers and fields pair by position: the sixth header, Fornecedor, labels the fornecedor
        // property of LiquidacaoDTO.
        reportParam.setHeaderFields("Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields("entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        // One width per column in the same order, ten in each array; adding a column means
        // extending the header list, the field list and both width arrays together.
        float[] fieldsPerc = {2, 2, 1, 1, 1, 2.5f, 1, 0.8f, 0.7f, 1};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {50, 50, 15, 15, 15, 100, 15, 15, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The lambda captures params after its tipo was set, so every page requested from it
        // reuses the same filters and only the Pageable varies; the first one is the request's
        // own.
        reportParam.setPageSupplier((PageRequest) -> liquidacaoService.findLiquidacoesAPagar(params, PageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);

    }

    /**
     * Same layout as the a-pagar export but titled for aptos; with tipo defaulting to
     * aptos-pagamentos it still reads pages from findLiquidacoesAPagar.
     */
    @GetMapping(path = "/aptos-pagamentos/report")
    public ModelAndView findAptosPagamentoExport(HttpServletRequest request, HttpServletResponse response, LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoAptosPagamentos(params);
        Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade()
            .orElse(entidadeService.getEntidadePrincipal()
                .get()
                .getId()));
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Aptos para Pagamento");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields("Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields("entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        float[] fieldsPerc = {2, 2, 1, 1, 1, 2.5f, 1, 0.8f, 0.7f, 1};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {50, 50, 15, 15, 15, 100, 15, 15, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Within params, the tipo default set above is what separates this query from the a-pagar
        // export.
        reportParam.setPageSupplier((PageRequest) -> liquidacaoService.findLiquidacoesAPagar(params, PageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Same ten columns, but pages come from findLiquidacoesPagas with tipo defaulting to pagas.
     */
    @GetMapping(path = "/pagas/report")
    public ModelAndView findLiquidacoesPagasExport(HttpServletRequest request, HttpServletResponse response, LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoPagas(params);
        Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade()
            .orElse(entidadeService.getEntidadePrincipal()
                .get()
                .getId()));
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Liquidações pagas");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields("Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields("entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        float[] fieldsPerc = {2, 2, 1, 1, 1, 2.5f, 1, 0.8f, 0.7f, 1};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {50, 50, 15, 15, 15, 100, 15, 15, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPageSupplier((PageRequest) -> liquidacaoService.findLiquidacoesPagas(params, PageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Uses a seven-column layout, with Fornecedor widest in both width arrays (5 and 100), and
     * reads pages from findLiquidacoesPagas under tipo suprimentos-fundos.
     */
    @GetMapping(path = "/suprimentos-fundos/report")
    public ModelAndView findSuprimentosFundosExport(HttpServletRequest request, HttpServletResponse response, LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoSuprimentosFundos(params);
        Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade()
            .orElse(entidadeService.getEntidadePrincipal()
                .get()
                .getId()));
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Suprimento de Fundos");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields("Entidade,Empenho,Exercicio,Processo,Data de Pagamento,Fornecedor,Valor");
        reportParam.setFields("entidade,empenho,exercicio,processo,data,fornecedor,valor");
        float[] fieldsPerc = {1, 1, 1, 2, 1, 5, 1};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {20, 20, 20, 50, 20, 100, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPageSupplier((PageRequest) -> liquidacaoService.findLiquidacoesPagas(params, PageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Only the entidade header is required here and it is not copied into params; the total comes
     * from findLiquidacoesAPagarTotal with tipo defaulting to pagar.
     */
    @GetMapping(path = "/pagar/total")
    public ResponseEntity<LiquidacaoDTO> findLiquidacoesAPagarTotal(@RequestHeader(value = "entidade") Long entidade, LiquidacaoParams params) {
        setTipoPagar(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagarTotal(params));
    }

    /**
     * The required entidade header is not passed on, so the entity filter for the paged pagas
     * query comes from the query-bound params.
     */
    @GetMapping(path = "/pagas")
    public ResponseEntity<Page<LiquidacaoDTO>> findLiquidacoesPagas(@RequestHeader(value = "entidade") Long entidade, LiquidacaoParams params, Pageable pageable) {
        setTipoPagas(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagas(params, pageable));
    }

    /**
     * Fills pagas only when tipo is null, as the other setTipo helpers do.
     */
    private void setTipoPagas(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("pagas");
        }
    }

    @GetMapping(path = "/pagas/total")
    public ResponseEntity<LiquidacaoDTO> findLiquidacoesPagasTotal(@RequestHeader(value = "entidade") Long entidade, LiquidacaoParams params) {
        setTipoPagas(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagasTotal(params));
    }

    @GetMapping(path = "/suprimentos-fundos")
    public ResponseEntity<Page<LiquidacaoDTO>> findSuprimentosFundos(@RequestHeader(value = "entidade") Long entidade, @RequestHeader(value = "exercicio") Long exercicio, LiquidacaoParams params, Pageable pageable) {
        // Header values overwrite any entidade or exercicio given in the query, so a request with
        // entidade=3 in the query and header entidade 1 queries entity 1.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        setTipoSuprimentosFundos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagas(params, pageable));
    }

    private void setTipoSuprimentosFundos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("suprimentos-fundos");
        }
    }

    @GetMapping(path = "/suprimentos-fundos/total")
    public ResponseEntity<LiquidacaoDTO> findSuprimentosFundosTotal(@RequestHeader(value = "entidade") Long entidade, LiquidacaoParams params) {
        // Only entidade is taken from the header here; exercicio stays whatever the query
        // supplied.
        params.setEntidade(entidade);
        setTipoSuprimentosFundos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagasTotal(params));
    }

    @GetMapping(path = "/aptos-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findAptosPagamentos(@RequestHeader(value = "entidade") Long entidade, LiquidacaoParams params, Pageable pageable) {
        // The header entidade replaces any query value before the aptos tipo default is applied,
        // then the paged a-pagar query runs.
        params.setEntidade(entidade);
        setTipoAptosPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagar(params, pageable));
    }

    @GetMapping(path = "/agenda-previsao-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findAgendaPagamentos(
            @RequestHeader(value = "entidade") Long entidade
            , @RequestHeader(value = "exercicio") Long exercicio
            , LiquidacaoParams params
            , Pageable pageable) {
        // Unlike the other endpoints, tipo is always overwritten with agenda-pagamento and
        // IsSomenteComOrdensNaoCanceladas is forced to true, so query values for either are
        // ignored; both headers replace entidade and exercicio.
        params.setEntidade(entidade);
        params.setTipo("agenda-pagamento");
        params.setIsSomenteComOrdensNaoCanceladas(Boolean.TRUE);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(liquidacaoService.findAgendaPrevisaoPagamento(params, pageable));
    }

    @GetMapping(path = "/agenda-previsao-pagamentos/conta")
    public ResponseEntity<ContaPagamentoDTO> findPagamentoConta(LiquidacaoParams params) {
        // Passes the query-bound params straight through, with no headers read and no tipo
        // default.
        return ResponseEntity.ok(liquidacaoService.findContaPagamento(params));
    }

    private void setTipoAptosPagamentos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("aptos-pagamentos");
        }
    }

    @GetMapping(path = "/aptos-pagamentos/total")
    public ResponseEntity<LiquidacaoDTO> findAptosPagamentosTotal(
            @RequestHeader(value = "entidade") Long entidade,
            @RequestHeader(value = "exercicio") Long exercicio,
            LiquidacaoParams params) {
        // Both headers overwrite the params; exercicio is set after the tipo default, which reads
        // only tipo, so this order does not change the result.
        params.setEntidade(entidade);
        setTipoAptosPagamentos(params);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagarTotal(params));
    }

    /**
     * Default shared by the report, listing and total endpoints for the chronological order.
     */
    private void setTipoOrdemCronologicaPagamentos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("ordem-cronologica-pagamentos");
        }
    }

    //REPORT MODEL ANDVIEW
    @GetMapping(path = "/ordem-cronologica-pagamentos/report")
    public ModelAndView findOrdemCronologicaPagamentosExport(HttpServletRequest request, HttpServletResponse response, LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoOrdemCronologicaPagamentos(params);
        Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade()
            .orElse(entidadeService.getEntidadePrincipal()
                .get()
                .getId()));
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Ordem Cronológica de Pagamentos");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        // Eleven columns here: the order column ordemFonteRecurso comes first and three dates
        // follow, the last one, data, headed Data Pagamento.
        reportParam.setHeaderFields("Ordem,Fonte Recurso,Empenho,Ano,Liquidação,Fornecedor,Nota Fiscal,Data Liquidação,Data Vencimento,Data Pagamento,Valor");
        reportParam.setFields("ordemFonteRecurso,fonteRecurso,empenho,exercicio,noLiquidacao,fornecedor,notasFiscais,dataLiquidacao,dataVencimento,data,valor");
        // Eleven widths in each array, matching the eleven fields; Fornecedor again gets the
        // largest share (3.3 and 100).
        float[] fieldsPerc = {0.5f, 2, 1, 0.5f, 1, 3.3f, 1.2f, 1, 1, 1, 1};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {10, 50, 15, 5, 15, 100, 50, 15, 15, 15, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Pages come from findOrdemCronologicaPagamentos, the same method the listing endpoint
        // calls, so export and listing run the same query for the same params.
        reportParam.setPageSupplier((PageRequest) -> liquidacaoService.findOrdemCronologicaPagamentos(params, PageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    //API's REST
    @GetMapping(path = "/ordem-cronologica-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable) {
        // No headers are read; entity and exercise filters come only from the query.
        setTipoOrdemCronologicaPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findOrdemCronologicaPagamentos(params, pageable));
    }

    @GetMapping(path = "/ordem-cronologica-pagamentos/total")
    public ResponseEntity<LiquidacaoDTO> findOrdemCronologicaPagamentosTotal(LiquidacaoParams params) {
        setTipoOrdemCronologicaPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findOrdemCronologicaPagamentosTotal(params));
    }

    /**
     * The entity whose name heads a report, resolved through getEntidadeSelecionada and reloaded by its id; null when
     * it is unknown.
     */
    private Entidade entidadeDoRelatorio(Long entidade) {
        Entidade entidadeSelecionada = entidadeService.getEntidadeSelecionada(entidade);
        // A null from getEntidadeSelecionada short-circuits to null, which the report endpoints
        // turn into a 404; otherwise the reload result is cast to Entidade and returned unchanged.
        return entidadeSelecionada == null ? null : (Entidade) entidadeRepository.findOne(entidadeSelecionada.getId());
    }
}
