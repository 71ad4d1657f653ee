/*
 * Declares paged and full-list queries for the staffing table, plus an entity name lookup and an
 * exporter hook. The default exportReport combines them: it loads one page of rows and fills a
 * ReportParam with titles, columns and layout. It then hands that ReportParam to getBaseExport().
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface QuadroPessoalService {


    Page<QuadroPessoalDTO> findQuadrosPessoal(CargoParams cargoParams, Pageable sort);

    List<QuadroPessoalDTO> findListQuadrosPessoal(CargoParams params);


    String findNomeEntidadeById(Long id);

    BaseExport getBaseExport();

    default ModelAndView exportReport(HttpServletRequest request,
            HttpServletResponse response,
            @Valid CargoParams params,
            Pageable pageable,
            int size) throws Throwable {
        params.setExercicio(params.getExercicio());
        // The caller's page index and size are discarded and only the sort is kept. For example, a
        // request for page 3 of 20 with size 500 exports the first 500 rows.
        pageable = PageRequest.of(0, size, pageable.getSort());
        final var quadrosPessoal = findQuadrosPessoal(params, pageable);
        final var reportParam = new ReportParam<QuadroPessoalDTO>();
        reportParam.setNomeEntidade(findNomeEntidadeById(params.getEntidade()));
        reportParam.setReportTitle("Quadro de Pessoal");
        reportParam.setClazzDTO(QuadroPessoalDTO.class);
        // Header labels and field names are paired by position. "Vagas Criadas" heads the
        // vagasCriadas column, and so on for all four.
        reportParam.setHeaderFields("Tipo Cargo,Vagas Criadas,Vagas Ocupadas,Vagas Disponíveis");
        reportParam.setFields("tipoCargo,vagasCriadas,vagasOcupadas,vagasDisponiveis");
        float[] fieldsPerc = { 1f, .7f, .5f, 2.0f, .7f, 1.0f, 2.8f, 1.3f };
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = { 30, 10, 10, 500, 15, 50, 1000, 50 };
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(quadrosPessoal);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export type from the params selects the output format that BaseExport produces.
        reportParam.setReportType(params.getExportType());
        return getBaseExport().toExport(reportParam);
    }
}
