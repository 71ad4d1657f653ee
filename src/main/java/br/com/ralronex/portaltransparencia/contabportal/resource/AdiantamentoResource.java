/*
 * Exposes staff advance and reimbursement data (adiantamentos) under /api/adiantamentos: a paged
 * list, a grand total, a single record, an accountability record with its files and documents, and
 * an exported report. Every endpoint fills a FindPessoalParams and passes it to
 * AdiantamentoService. The list and total endpoints take entidade and exercicio from required
 * request headers. The other endpoints take them from request parameters. The report also resolves
 * the entity through EntidadeContabilidadeService and EntidadeContabilidadeRepository, so that the
 * report header can show its name.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.http.ResponseEntity.ok;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AdiantamentoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/adiantamentos")
public class AdiantamentoResource {

    private final AdiantamentoService adiantamentoService;
    private final BaseExport baseExport;
    /**
     * Used only by the report, to load the full Entidade record after the service has resolved the
     * selected one.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final EntidadeContabilidadeService entidadeService;

    public AdiantamentoResource(final AdiantamentoService adiantamentoService, final BaseExport baseExport,
            final EntidadeContabilidadeRepository entidadeRepository,
            final EntidadeContabilidadeService entidadeService) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.adiantamentoService = adiantamentoService;
        this.entidadeService = entidadeService;
    }

    @GetMapping
    public ResponseEntity<Page<AdiantamentoPessoalDTO>> findAdiantamentos(@RequestHeader("entidade") final Long entidade,
                                                                          @RequestHeader("exercicio") final Long exercicio,
                                                                          final FindPessoalParams params,
                                                                          final Pageable pageable) {
        // Header values overwrite any entidade or exercicio bound from the query string. Because
        // the headers are required, a request without them is rejected before this method runs.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ok(this.adiantamentoService.findAdiantamentos(params, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findAdiantamentosExport(final HttpServletRequest request, final HttpServletResponse response,
            final FindPessoalParams params, final Pageable pageable) throws Throwable {
        // Unlike the list endpoint, the report reads entidade from the bound request parameters
        // rather than a header. The entity is resolved in two steps, first the selection through
        // the service and then the record by id through the repository.
        final Entidade entidadeSelecionada = params.getEntidade() == null ? null
                : this.entidadeService.getEntidadeSelecionada(params.getEntidade());
        final Entidade entidadeObj = entidadeSelecionada == null ? null
                : this.entidadeRepository.findOne(entidadeSelecionada.getId());
        // A missing entidade parameter, an unresolved selection or an absent record all end the
        // same way: a 404 is written directly to the response, and null is returned, so no view is
        // rendered.
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        final ReportParam<AdiantamentoPessoalDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Adiantamento-Reembolso");
        reportParam.setClazzDTO(AdiantamentoPessoalDTO.class);
        // Eleven labels are paired by position with the eleven field names below and with both
        // width arrays, so adding a column means changing all four together.
        reportParam.setHeaderFields("Entidade,Prestação,Funcionário,Data Prestação,Empenho,Data Empenho,Valor Empenho,"
                + "Valor Notas,Valor Restituido,Cargo,Lotação");
        reportParam.setFields("entidade,prestacaoContas,nome,dataPrestacao,displayEmpenho,dataEmpenho,valorEmpenho,"
                + "valorDocumentos,valorRestituido,cargo,lotacao");
        final float[] fieldsPerc = { 0.9f, 0.9f, 2f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        // Tab widths are given per column. Nome, cargo and lotacao get 100 and every other column
        // gets 15, matching the wider 2f share that nome has in fieldsPerc.
        final int[] fieldTab = { 15, 15, 100, 15, 15, 15, 15, 15, 15, 100, 100 };
        reportParam.setWidthsFieldsTab(fieldTab);
        // These three value columns are totalled in the report. Each must also appear in the field
        // list and hold a numeric value for the sum.
        reportParam.setSumFields("valorEmpenho,valorDocumentos,valorRestituido");
        reportParam.setInitialPageable(pageable);
        // BaseExport calls this for each page, starting from the request's Pageable, so the export
        // runs the same query as the list endpoint with the same params.
        reportParam.setPageSupplier(pageRequest -> this.adiantamentoService.findAdiantamentos(params, pageRequest));
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    @GetMapping("/total")
    public ResponseEntity<AdiantamentoPessoalDTO> findTotalAdiantamentos(@RequestHeader("entidade") final Long entidade,
                                                                         @RequestHeader("exercicio") final Long exercicio,
                                                                         final FindPessoalParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        // Uses the same filters as the list but returns one aggregated DTO, so it takes no paging.
        return ok(this.adiantamentoService.findTotalAdiantamentos(params));
    }

    @GetMapping("/detail")
    public ResponseEntity<AdiantamentoPessoalDTO> findAdiantamento(@RequestParam("entidade") final Long entidade,
                                                                   @RequestParam("exercicio") final Long exercicio,
                                                                   @RequestParam("empenho") final Long empenho,
                                                                   @RequestParam(value = "noLiquidacao", required = false) final Long noLiquidacao,
                                                                   @RequestParam(value = "unidadeOrcamentaria", required = false) final String unidadeOrcamentaria,
                                                                   @RequestParam(value = "matricula", required = false) final String matricula,
                                                                   @RequestParam(value = "isReembolso", required = false) final Boolean isReembolso) {
        // Entidade, exercicio and empenho are required request parameters. The other four are
        // optional and reach ofParams as null when absent.
        final FindPessoalParams params = FindPessoalParams.ofParams(entidade, exercicio, empenho, noLiquidacao, unidadeOrcamentaria, matricula, isReembolso);
        // An empty Optional from the service becomes RestException.notFound, so the client
        // receives a not-found error instead of an empty 200 body.
        return this.adiantamentoService.findAdiantamento(params).map(ResponseEntity::ok).orElseThrow(() -> RestException.notFound("Não foi possível encontrar este adiantamento/reembolso."));
    }

    /**
     * The params attribute makes this mapping match only when entidade, exercicio and
     * prestacaoContas are all present in the request. The arquivos and documentos endpoints below
     * apply the same rule.
     */
    @GetMapping(value = "/prestacao-contas", params = {"entidade", "exercicio", "prestacaoContas"})
    public ResponseEntity<AdiantamentoPessoalDTO> findPrestacaoContas(final FindPessoalParams params) {
        return this.adiantamentoService.findPrestacaoContas(params).map(ResponseEntity::ok).orElseThrow(() -> RestException.notFound("Não foi possível encontrar este adiantamento/reembolso"));
    }

    @GetMapping(value = "/arquivos", params = {"entidade", "exercicio", "prestacaoContas"})
    public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(final FindPessoalParams params) {
        // Returns whatever list the service gives back, with no not-found check.
        return ok(this.adiantamentoService.findArquivos(params));
    }

    @GetMapping(value = "/documentos", params = {"entidade", "exercicio", "prestacaoContas"})
    public ResponseEntity<List<DocumentoPessoalDTO>> findDocumentos(final FindPessoalParams params) {
        return ok(this.adiantamentoService.findDocumentos(params));
    }
}
