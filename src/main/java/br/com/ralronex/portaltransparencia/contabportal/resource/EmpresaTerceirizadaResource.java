/*
 * Serves /empresa-terceirizada with two endpoints: a paged listing of
 * EmpresaTerceirizadaFuncionario records for an entidade and exercicio, and a report export of the
 * same query. The listing binds its filter object directly from the query string. The export
 * rebuilds that filter from five optional request parameters and feeds the service's pages, mapped
 * to DTOs, to BaseExport through a page supplier. Both endpoints call findEmpresaTerceirizada with
 * the same kind of arguments, so for equal filters the export draws on the rows the listing shows.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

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

@AllArgsConstructor
@RestController
@RequestMapping("/empresa-terceirizada")
public class EmpresaTerceirizadaResource {

    /**
     * The single query source for both endpoints.
     */
    private final EmpresaTerceirizadaFuncionarioService empresaTerceirizadaFuncionarioService;

    /**
     * Renders the filled ReportParam in the format named by exportType.
     */
    private final BaseExport baseExport;

    @GetMapping
    public ResponseEntity<Page<EmpresaTerceirizadaFuncionario>> getFuncionarios(@RequestParam("entidade") Long entidade,
                                                                                @RequestParam("exercicio") Long exercicio, Pageable pageable,
                                                                                EmpresaTerceirizadaFuncionarioParams params) {
        return ResponseEntity.ok(empresaTerceirizadaFuncionarioService.findEmpresaTerceirizada(entidade, exercicio, pageable, params));
    }

    @GetMapping("/report")
    public ModelAndView exportListTerceirizados(HttpServletRequest request, HttpServletResponse response,
                                                @RequestParam("entidade") Long entidade,
                                                @RequestParam("exercicio") Long exercicio,
                                                Pageable pageable,
                                                @RequestParam(required = false) String cnpj,
                                                @RequestParam(required = false) String cargo,
                                                @RequestParam(required = false) String lotacao,
                                                @RequestParam(required = false) String trabalhador,
                                                @RequestParam(required = false) String empresa,
                                                @RequestParam String exportType) throws Throwable {

        // Only these five filters reach the report, and absent request parameters arrive as null.
        // Any other field of EmpresaTerceirizadaFuncionarioParams keeps whatever the builder gives
        // by default.
        EmpresaTerceirizadaFuncionarioParams params = EmpresaTerceirizadaFuncionarioParams.builder()
                .empresa(empresa)
                .cnpj(cnpj)
                .trabalhador(trabalhador)
                .lotacao(lotacao)
                .cargo(cargo)
                .build();

        ReportParam<EmpresaTercerizadaFuncionarioDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle("Listagem dos Terceirizados");
        reportParam.setClazzDTO(EmpresaTercerizadaFuncionarioDTO.class);
        // Five entries each in headers, fields and both width arrays, matched by position; lotacao
        // gets the widest column in both arrays (2 and 500).
        reportParam.setHeaderFields("Trabalhador,Empresa,CNPJ,Cargo/Atividade, Lotação");
        reportParam.setFields("nome,fornecedorNome,fornecedorCnpj,cargo,lotacao");
        float[] fieldsPerc = new float[]{0.8f, 1f, 0.8f, 0.8f, 2f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = new int[]{20, 30, 20, 20, 500};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Starts from the first page, with the client's own size and sort.
        reportParam.setInitialPageable(pageable);
        // Each page is mapped through mapToDTO because the report is typed on the DTO, while the
        // service returns pages of the domain entity. The lambda captures entidade, exercicio and
        // params, so every page uses the same filter.
        reportParam.setPageSupplier(pageRequest -> empresaTerceirizadaFuncionarioService.findEmpresaTerceirizada(entidade, exercicio, pageRequest, params)
                .map(EmpresaTercerizadaFuncionarioDTO::mapToDTO));
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // exportType is a required parameter here, so a request without it fails with 400 before
        // any query runs.
        reportParam.setReportType(exportType);

        return this.baseExport.toExport(reportParam);
    }

}
