/*
 * Serves the liquidation queries of the accounting portal as GET endpoints under /api/liquidacoes.
 * Each endpoint fills a LiquidacaoParams bound from the query string and hands it to
 * LiquidacaoService. The list and total routes of each family share a helper that sets params.tipo
 * only when the client left it null, so one service method serves several families, told apart by
 * that string. The report routes run the same query on a single large first page, look up the name
 * of the entity to print, describe the columns in a ReportParam and return BaseExport's
 * ModelAndView. Some routes first copy the entidade and exercicio headers into the params.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.LiquidacaoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * REST controller for managing Liquidacao.
 */
@RestController
@RequestMapping("/api/liquidacoes")
public class LiquidacaoResource {

    /**
     * Collaborators are injected once through the constructor and kept final; the controller holds
     * no other state between requests.
     */
    private final LiquidacaoService liquidacaoService;
    private final BaseExport baseExport;
    private final RalronexProperties ralronexProperties;
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final EntidadeContabilidadeService entidadeService;

    public LiquidacaoResource(LiquidacaoService liquidacaoService, BaseExport baseExport,
            RalronexProperties ralronexProperties, EntidadeContabilidadeRepository entidadeRepository,
            EntidadeContabilidadeService entidadeService) {
        this.liquidacaoService = liquidacaoService;
        this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
        this.entidadeRepository = entidadeRepository;
        this.entidadeService = entidadeService;
    }

    /**
     * Returns one page of liquidations to pay, using the client's paging and sort. Spring rejects
     * a request that lacks the entidade header before this method runs.
     */
    @GetMapping("/pagar")
    public ResponseEntity<Page<LiquidacaoDTO>> findLiquidacoesAPagar(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params, Pageable pageable) {
        setTipoPagar(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagar(params, pageable));
    }

    /**
     * Supplies the default tipo for the pagar family. Because it acts only on null, a tipo sent by
     * the client wins: tipo=pagas on /pagar reaches findLiquidacoesAPagar unchanged.
     */
    private void setTipoPagar(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("pagar");
        }
    }

    /**
     * Builds an exportable report of liquidations to pay. It shares the query of the /pagar list
     * route but ignores the client's page number and size.
     */
    @GetMapping("/pagar/report")
    public ModelAndView findLiquidacoesPagarExport(HttpServletRequest request, HttpServletResponse response,
            LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoPagar(params);
        // Always asks for page 0 with the configured maximum size and keeps only the client's
        // sort. If maximoRegistros were 5000 and the client sent page=3&size=20, the export would
        // still read the first 5000 rows, so larger result sets are cut at that limit.
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
                pageable.getSort());
        Page<LiquidacaoDTO> page = liquidacaoService.findLiquidacoesAPagar(params, pageRequest);
        // The argument to orElse is computed before the call, so the principal entity is fetched
        // on every export. The chosen id goes to getEntidadeSelecionada, and that result's id
        // loads the Entidade whose name heads the report.
        Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(
                params.getEntidade().orElse(entidadeService.getEntidadePrincipal().get().getId())).getId());

        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Liquidações a pagar");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields(
                "Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields(
                "entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        // Both width arrays hold one entry per field, in the same order as the header and field
        // lists. Here that is ten entries, for example 2.5f and 100 for fornecedor. Adding or
        // removing a column means editing all four lists together.
        float[] fieldsPerc = new float[] { 2f, 2f, 1f, 1f, 1f, 2.5f, 1f, 0.8f, 0.7f, 1f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = new int[] { 50, 50, 15, 15, 15, 100, 15, 15, 20, 20 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The client's exportType is passed through unchanged, and BaseExport then renders the
        // response from the request, response and page set above.
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Uses the same columns and widths as the pagar export under the title Aptos para Pagamento.
     * Rows still come from findLiquidacoesAPagar, separated only by the aptos-pagamentos tipo,
     * which applies when the client sends none.
     */
    @GetMapping("/aptos-pagamentos/report")
    public ModelAndView findAptosPagamentoExport(HttpServletRequest request, HttpServletResponse response,
            LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoAptosPagamentos(params);
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
                pageable.getSort());
        Page<LiquidacaoDTO> page = liquidacaoService.findLiquidacoesAPagar(params, pageRequest);
        Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(
                params.getEntidade().orElse(entidadeService.getEntidadePrincipal().get().getId())).getId());

        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Aptos para Pagamento");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields(
                "Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields(
                "entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        float[] fieldsPerc = new float[] { 2f, 2f, 1f, 1f, 1f, 2.5f, 1f, 0.8f, 0.7f, 1f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = new int[] { 50, 50, 15, 15, 15, 100, 15, 15, 20, 20 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Mirrors the pagar export but reads from findLiquidacoesPagas with the pagas tipo and prints
     * the title Liquidações pagas.
     */
    @GetMapping("/pagas/report")
    public ModelAndView findLiquidacoesPagasExport(HttpServletRequest request, HttpServletResponse response,
            LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoPagas(params);
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
                pageable.getSort());
        Page<LiquidacaoDTO> page = liquidacaoService.findLiquidacoesPagas(params, pageRequest);
        Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(
                params.getEntidade().orElse(entidadeService.getEntidadePrincipal().get().getId())).getId());

        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Liquidações pagas");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        reportParam.setHeaderFields(
                "Entidade,Fonte Recurso,Data Liquidação,Liquidação,Empenho,Fornecedor,Tipo Licitação,Licitação,Notas Fiscais,Valor");
        reportParam.setFields(
                "entidade,fonteRecurso,data,noLiquidacao,empenhoExercicio,fornecedor,tipoLicitacao,licitacao,notasFiscais,valor");
        float[] fieldsPerc = new float[] { 2f, 2f, 1f, 1f, 1f, 2.5f, 1f, 0.8f, 0.7f, 1f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = new int[] { 50, 50, 15, 15, 15, 100, 15, 15, 20, 20 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Exports supply-of-funds payments through findLiquidacoesPagas. Unlike the list route, it
     * reads entidade and exercicio only from the query parameters, not from headers.
     */
    @GetMapping("/suprimentos-fundos/report")
    public ModelAndView findSuprimentosFundosExport(HttpServletRequest request, HttpServletResponse response,
            LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoSuprimentosFundos(params);
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
                pageable.getSort());
        Page<LiquidacaoDTO> page = liquidacaoService.findLiquidacoesPagas(params, pageRequest);
        Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(
                params.getEntidade().orElse(entidadeService.getEntidadePrincipal().get().getId())).getId());

        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Suprimento de Fundos");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        // This family has its own seven-column layout, so the two width arrays below also have
        // seven entries each; fornecedor gets the widest share, 5f and 100.
        reportParam.setHeaderFields("Entidade,Empenho,Exercicio,Processo,Data de Pagamento,Fornecedor,Valor");
        reportParam.setFields("entidade,empenho,exercicio,processo,data,fornecedor,valor");
        float[] fieldsPerc = new float[] { 1f, 1f, 1f, 2f, 1f, 5f, 1f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = new int[] { 20, 20, 20, 50, 20, 100, 20 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Returns a single LiquidacaoDTO for the whole pagar filter, not a page. It goes through
     * findLiquidacoesAPagarTotal with the same default tipo as the list.
     */
    @GetMapping("/pagar/total")
    public ResponseEntity<LiquidacaoDTO> findLiquidacoesAPagarTotal(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params) {
        setTipoPagar(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagarTotal(params));
    }

    /**
     * Lists paid liquidations one page at a time; the tipo defaults to pagas before the service
     * call.
     */
    @GetMapping("/pagas")
    public ResponseEntity<Page<LiquidacaoDTO>> findLiquidacoesPagas(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params, Pageable pageable) {
        setTipoPagas(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagas(params, pageable));
    }

    /**
     * Supplies the default tipo for the pagas family, again only when the client sent none.
     */
    private void setTipoPagas(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("pagas");
        }
    }

    /**
     * Single-DTO total for the pagas filter, computed by findLiquidacoesPagasTotal.
     */
    @GetMapping("/pagas/total")
    public ResponseEntity<LiquidacaoDTO> findLiquidacoesPagasTotal(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params) {
        setTipoPagas(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagasTotal(params));
    }

    @GetMapping("/suprimentos-fundos")
    public ResponseEntity<Page<LiquidacaoDTO>> findSuprimentosFundos(@RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            LiquidacaoParams params,
            Pageable pageable) {
        // The header values overwrite any entidade or exercicio given in the query string, so the
        // headers decide the filter.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        setTipoSuprimentosFundos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagas(params, pageable));
    }

    /**
     * Supplies the default tipo suprimentos-fundos, the string that makes findLiquidacoesPagas
     * select this family.
     */
    private void setTipoSuprimentosFundos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("suprimentos-fundos");
        }
    }

    /**
     * Total for supply-of-funds payments. Only the entidade header is copied in; exercicio stays
     * as bound from the query string.
     */
    @GetMapping("/suprimentos-fundos/total")
    public ResponseEntity<LiquidacaoDTO> findSuprimentosFundosTotal(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params) {
        params.setEntidade(entidade);
        setTipoSuprimentosFundos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesPagasTotal(params));
    }

    /**
     * Lists liquidations ready for payment through findLiquidacoesAPagar, with entidade taken from
     * the header and the aptos-pagamentos tipo as default.
     */
    @GetMapping("/aptos-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findAptosPagamentos(@RequestHeader("entidade") Long entidade,
            LiquidacaoParams params,
            Pageable pageable) {
        params.setEntidade(entidade);
        setTipoAptosPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagar(params, pageable));
    }

    @GetMapping("/agenda-previsao-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findAgendaPagamentos(@RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            LiquidacaoParams params,
            Pageable pageable) {
        params.setEntidade(entidade);
        // Unlike the other routes, this one sets tipo unconditionally, so a tipo sent by the
        // client is discarded. It also restricts the query to orders that are not cancelled before
        // calling findAgendaPrevisaoPagamento.
        params.setTipo("agenda-pagamento");
        params.setIsSomenteComOrdensNaoCanceladas(true);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(liquidacaoService.findAgendaPrevisaoPagamento(params, pageable));
    }

    /**
     * Reads no headers; the bound params go straight to findContaPagamento, which returns a
     * ContaPagamentoDTO rather than a page.
     */
    @GetMapping("/agenda-previsao-pagamentos/conta")
    public ResponseEntity<ContaPagamentoDTO> findPagamentoConta(LiquidacaoParams params) {
        return ResponseEntity.ok(liquidacaoService.findContaPagamento(params));
    }

    /**
     * Supplies the default tipo for the aptos-pagamentos family when the client sent none.
     */
    private void setTipoAptosPagamentos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("aptos-pagamentos");
        }
    }

    /**
     * Total for the aptos family. Both headers override the query values, but exercicio is set
     * after the tipo default, an order with no effect on either field.
     */
    @GetMapping("/aptos-pagamentos/total")
    public ResponseEntity<LiquidacaoDTO> findAptosPagamentosTotal(@RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio, LiquidacaoParams params) {
        params.setEntidade(entidade);
        setTipoAptosPagamentos(params);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(liquidacaoService.findLiquidacoesAPagarTotal(params));
    }

    /**
     * Supplies the default tipo for the chronological-order family. All three of its routes call
     * this helper, so they agree on the tipo.
     */
    private void setTipoOrdemCronologicaPagamentos(LiquidacaoParams params) {
        if (Objects.isNull(params.getTipo())) {
            params.setTipo("ordem-cronologica-pagamentos");
        }
    }

    /**
     * Exports the chronological payment order with the same single-page limit and entity lookup as
     * the other reports.
     */
    @GetMapping("/ordem-cronologica-pagamentos/report")
    public ModelAndView findOrdemCronologicaPagamentosExport(HttpServletRequest request, HttpServletResponse response,
            LiquidacaoParams params, Pageable pageable) throws Throwable {
        setTipoOrdemCronologicaPagamentos(params);
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
                pageable.getSort());
        // The export reads its rows through findOrdemCronologicaPagamentos with this tipo, as the
        // list route below does. The total route calls
        // findOrdemCronologicaPagamentosTotal.
        Page<LiquidacaoDTO> page = liquidacaoService.findOrdemCronologicaPagamentos(params, pageRequest);
        Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(
                params.getEntidade().orElse(entidadeService.getEntidadePrincipal().get().getId())).getId());

        ReportParam<LiquidacaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Ordem Cronológica de Pagamentos");
        reportParam.setClazzDTO(LiquidacaoDTO.class);
        // The columns here add dataLiquidacao and dataVencimento next to data, which is labelled
        // Data Pagamento, and the order differs from the pagar layout.
        reportParam.setHeaderFields(
                "Entidade,Fonte Recurso,Empenho,Liquidação,Fornecedor,Notas Fiscais,Data Liquidação,Data Vencimento,Data Pagamento,Valor");
        reportParam.setFields(
                "entidade,fonteRecurso,empenhoExercicio,noLiquidacao,fornecedor,notasFiscais,dataLiquidacao,dataVencimento,data,valor");
        // There are ten width entries for the ten fields; fornecedor takes 3.3f and 100, the
        // largest of each array.
        float[] fieldsPerc = new float[] { 1f, 2f, 1f, 1f, 3.3f, 1.5f, 1f, 1f, 1f, 1f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = new int[] { 15, 50, 15, 15, 100, 50, 15, 15, 15, 20 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Lists the chronological payment order with the client's paging. No headers are read, so
     * entidade and exercicio come only from the query string.
     */
    @GetMapping("/ordem-cronologica-pagamentos")
    public ResponseEntity<Page<LiquidacaoDTO>> findOrdemCronologicaPagamentos(LiquidacaoParams params,
            Pageable pageable) {
        setTipoOrdemCronologicaPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findOrdemCronologicaPagamentos(params, pageable));
    }

    /**
     * Returns the single-DTO total for the same chronological filter through
     * findOrdemCronologicaPagamentosTotal.
     */
    @GetMapping("/ordem-cronologica-pagamentos/total")
    public ResponseEntity<LiquidacaoDTO> findOrdemCronologicaPagamentosTotal(LiquidacaoParams params) {
        setTipoOrdemCronologicaPagamentos(params);
        return ResponseEntity.ok(liquidacaoService.findOrdemCronologicaPagamentosTotal(params));
    }
}
