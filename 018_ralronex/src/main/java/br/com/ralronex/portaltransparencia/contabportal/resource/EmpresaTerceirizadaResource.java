/*
 * Serves the EmpresaTerceirizadaFuncionario search for a given entidade and exercicio, both
 * required query parameters, plus an export of the same search. The listing passes the bound
 * params, the two ids and the client's Pageable to EmpresaTerceirizadaFuncionarioService and
 * returns its page of entities. The export rebuilds the filter from individual optional query
 * parameters and describes five columns in a ReportParam. It then gives BaseExport a function that
 * fetches any requested page and maps it to EmpresaTercerizadaFuncionarioDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizadaFuncionario;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpresaTercerizadaFuncionarioDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.EmpresaTerceirizadaFuncionarioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpresaTerceirizadaFuncionarioService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;


import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/empresa-terceirizada")
@AllArgsConstructor
public class EmpresaTerceirizadaResource {

    private final EmpresaTerceirizadaFuncionarioService empresaTerceirizadaFuncionarioService;

    private final RalronexProperties ralronexProperties;

    private final BaseExport baseExport;

    /**
     * Returns entity objects rather than DTOs. If entidade or exercicio is missing, Spring rejects
     * the request as a bad request before the service is called.
     */
    @GetMapping
    public ResponseEntity<Page<EmpresaTerceirizadaFuncionario>> getFuncionarios(
        @RequestParam(value = "entidade") final Long entidade,
        @RequestParam(value = "exercicio") final Long exercicio,
        final Pageable pageable,
        final EmpresaTerceirizadaFuncionarioParams params) {
        return ResponseEntity.ok(
            this.empresaTerceirizadaFuncionarioService.findEmpresaTerceirizada(
                entidade, exercicio, pageable, params));
    }

    @GetMapping("/report")
    public ModelAndView exportListTerceirizados(
        HttpServletRequest request,
        HttpServletResponse response,
        @RequestParam(value = "entidade") final Long entidade,
        @RequestParam(value = "exercicio") final Long exercicio,
        final Pageable pageable,
        @RequestParam(required = false) final String cnpj,
        @RequestParam(required = false) final String cargo,
        @RequestParam(required = false) final String lotacao,
        @RequestParam(required = false) final String trabalhador,
        @RequestParam(required = false) final String empresa,
        @RequestParam final String exportType) throws Throwable {
        // Only the five text filters are copied into params; entidade and exercicio reach the
        // service as separate arguments. Filters absent from the request stay null.
        final EmpresaTerceirizadaFuncionarioParams params = EmpresaTerceirizadaFuncionarioParams.builder()
            .empresa(empresa).cnpj(cnpj).trabalhador(trabalhador).lotacao(lotacao).cargo(cargo).build();
        ReportParam<EmpresaTercerizadaFuncionarioDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle("Listagem dos Terceirizados");
        reportParam.setClazzDTO(EmpresaTercerizadaFuncionarioDTO.class);
        // Headers, fields and both width arrays hold five entries in matching order, and lotação
        // gets the widest share (2f and 500).
        reportParam.setHeaderFields("Trabalhador,Empresa,CNPJ,Cargo/Atividade, Lotação");
        reportParam.setFields("nome,fornecedorNome,fornecedorCnpj,cargo,lotacao");
        float[] fieldsPerc = {0.8f, 1.0f, 0.8f, 0.8f, 2f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {20, 30, 20, 20, 500};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The exporter pages through the service itself, from the first page with the client's
        // size and sort, so every match up to the report's limit is listed.
        reportParam.setInitialPageable(pageable);
        // The lambda captures the filters built above, so every page the exporter requests runs
        // the same search. Each page is converted row by row with mapToDTO.
        reportParam.setPageSupplier(pageRequest -> this.empresaTerceirizadaFuncionarioService.findEmpresaTerceirizada(
            entidade, exercicio, pageRequest, params).map(EmpresaTercerizadaFuncionarioDTO::mapToDTO));
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // exportType is a required parameter here, so a request without it is rejected before any
        // report is built.
        reportParam.setReportType(exportType);

        return this.baseExport.toExport(reportParam);
    }
}
