/*
 * Serves the fornecedores a pagar data (supplier payables) as a paged JSON list, as a totals
 * summary and as an exported report. All three endpoints forward the query-string bound
 * FornecedorAPagarParams to FornecedorAPagarService. The report endpoint first loads the entidade
 * named in the params to put its name on the report, and answers 404 when it cannot. It then
 * describes the columns in a ReportParam and hands that to BaseExport. BaseExport pulls rows
 * through a supplier that re-runs the same service query with the page requests it is given.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FornecedorAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorAPagarService;
import br.com.ralronex.portaltransparencia.web.rest.params.FornecedorAPagarParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * REST controller for fornecedores a pagar.
 */
@RestController
@RequestMapping("/fornecedorapagar")
public class FornecedorAPagarResource {

    private final FornecedorAPagarService fornecedorAPagarService;
    private final BaseExport baseExport;
    /**
     * This repository is used only to resolve the entidade name for the report header.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public FornecedorAPagarResource(FornecedorAPagarService fornecedorAPagarService,
                                    BaseExport baseExport,
                                    EntidadeContabilidadeRepository entidadeRepository) {
        this.fornecedorAPagarService = fornecedorAPagarService;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
    }

    /**
     * Both the Pageable and the params are bound from query parameters.
     */
    @GetMapping(value = "/lista")
    public ResponseEntity<Page<FornecedorAPagarDTO>> getFornecedoresAPagar(
            final Pageable pageable,
            final FornecedorAPagarParams params
    ) {
        return ResponseEntity.ok(fornecedorAPagarService.getFornecedoresAPagar(pageable, params));
    }

    @GetMapping(value = "/report")
    public ModelAndView getFornecedoresAPagarExport(final Pageable pageable,
                                                           final HttpServletRequest request,
                                                           final HttpServletResponse response,
                                                           final FornecedorAPagarParams params) throws Throwable {

        // A missing entidade parameter and an id the repository cannot find both end up as 404.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning null after sendError tells Spring MVC that the response was already
            // handled, so no view is rendered.
            return null;
        }

        ReportParam<FornecedorAPagarDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Fornecedores a Pagar");
        reportParam.setClazzDTO(FornecedorAPagarDTO.class);
        // The headers, field names and both width arrays are paired by position, eight entries
        // each. For example, column one is header "Nome", field nome, percentage width 2.1 and tab
        // value 100. Adding or removing a column means changing all four together.
        reportParam.setHeaderFields("Nome,CNPJ/CPF,Empenhado,Anulado,Liquidado,Retido,Pago,A Pagar");
        reportParam.setFields("nome,cnpjCpf,empenhado,anulado,liquidado,retido,pago,aPagar");
        float[] fieldsPerc = {2.1F, 1.3F, 1.2F, 1.0F, 1.1F, 1.1F, 1.1F, 1.1F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {100, 20, 20, 20, 20, 20, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The lambda captures params, so every page fetched for the report uses the same filters.
        // Only the page request changes between calls.
        reportParam.setPageSupplier(pageRequest ->
                fornecedorAPagarService.getFornecedoresAPagar(pageRequest, params));
        reportParam.setInitialPageable(pageable);
        // Every column except nome and cnpjCpf is listed here for summing.
        reportParam.setSumFields("empenhado,anulado,liquidado,retido,pago,aPagar");
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format comes from the request params and is passed through to the exporter.
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    @GetMapping(value = "/totais")
    public FornecedorAPagarDTO getFornecedoresAPagarTotais(final FornecedorAPagarParams params) {
        return fornecedorAPagarService.getFornecedoresAPagarTotais(params);
    }

}
