/*
 * Serves additional budget credits for one entity and fiscal year in two forms: a JSON page and an
 * exported report. Both endpoints pass a CreditosAdicionaisParams filter to
 * CreditosAdicionaisService.findCreditosAdicionais. The export wraps that call in a page supplier
 * and hands it to BaseExport through a ReportParam. Before building anything, the export loads the
 * entity and answers 404 when entidade is missing or unknown.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CreditosAdicionaisDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.CreditosAdicionaisParams;
import br.com.ralronex.portaltransparencia.contabportal.service.CreditosAdicionaisService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * REST endpoints for additional budget credits: a paged listing and a report export.
 */
@RestController
@RequestMapping("/api/creditosadicionais")
public class CreditosAdicionaisResource {

    /**
     * Shared by both endpoints. The listing calls it once, and the export calls it through the
     * page supplier.
     */
    private final CreditosAdicionaisService creditosAdicionaisService;

    /**
     * Receives the fully built ReportParam, and its ModelAndView is returned as the export
     * response.
     */
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public CreditosAdicionaisResource(CreditosAdicionaisService creditosAdicionaisService, BaseExport baseExport,
                                      EntidadeContabilidadeRepository entidadeRepository, EntidadeContabilidadeService entidadeService) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.creditosAdicionaisService = creditosAdicionaisService;
    }

    /**
     * Unlike the other resources, entidade and exercicio arrive as required query params, not
     * headers. A request missing either one is rejected before the method runs.
     */
    @GetMapping
    public ResponseEntity<Page<CreditosAdicionaisDTO>> findCreditosAdicionais(@RequestParam("entidade") Long entidade,
                                                           @RequestParam("exercicio") Long exercicio, CreditosAdicionaisParams params, Pageable pageable) {
        // The service reads entidade and exercicio only from params, so the required query values
        // are copied into it before the call.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(creditosAdicionaisService.findCreditosAdicionais(params, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findCreditosAdicionaisExport(HttpServletRequest request,
                                            HttpServletResponse response,
                                            @Valid CreditosAdicionaisParams params, Pageable pageable) throws Throwable {
        // Here entidade and exercicio come only from query binding into params. Unlike the
        // listing, neither is a required request param, so either can arrive null.
        params.setEntidade(params.getEntidade());
        params.setExercicio(params.getExercicio());

        // The entity is loaded only for the name in the report header.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        // A null here covers two cases: entidade was absent, or findOne found no row. Both get a
        // plain 404.
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning null after sendError leaves the response already committed with the error
            // and renders no view.
            return null;
        }

        ReportParam<CreditosAdicionaisDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Créditos Adicionais");
        reportParam.setClazzDTO(CreditosAdicionaisDTO.class);
        // Header labels, field names and the percentage widths line up by position, six columns
        // each.
        reportParam.setHeaderFields("Despesa,Decreto,Natureza,Valor Inicial,Valor,Saldo Atualizado");
        reportParam.setFields("despesa,decreto,natureza,valorInicial,valor,saldoAtualizado");
        // The widths are relative weights, not percentages that must sum to 100. Despesa, at 2.8,
        // gets the widest column.
        float[] fieldsPerc = {2.8f,1f,2f, 1f,1f,1f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {1000,100,100,500,100,100,100};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The page supplier reuses the request's params, so the export repeats the listing filter
        // page by page.
        reportParam.setPageSupplier(pageRequest -> creditosAdicionaisService.findCreditosAdicionais(params, pageRequest));
        // The request's own Pageable becomes the starting point for the exported pages, so its
        // sort order carries into the report.
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export type bound from the query string selects the output format that BaseExport
        // produces.
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

}
