/*
 * Contract for the staff-positions service: a paged query, an unpaged list query, an entity-name
 * lookup and an exporter accessor. The default exportReport joins them. It fills a ReportParam
 * with the entity name, column layout and a page supplier bound to the request params, then hands
 * it to the exporter from getBaseExport. Implementations only supply the four abstract methods.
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
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface QuadroPessoalService {

    Page<QuadroPessoalDTO> findQuadrosPessoal(CargoParams cargosParams, Pageable pageable);

    List<QuadroPessoalDTO> findListQuadrosPessoal(CargoParams cargosParams);

    String findNomeEntidadeById(Long entidade);

    BaseExport getBaseExport();

    /**
     * Builds the report setup on each call. A fresh ReportParam holds this request's servlet
     * objects and params, so nothing is shared between exports.
     */
    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
                                      @Valid CargoParams params, Pageable pageable) throws Throwable {
        params.setExercicio(params.getExercicio());

        ReportParam<QuadroPessoalDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(this.findNomeEntidadeById(params.getEntidade()));
        reportParam.setReportTitle("Quadro de Pessoal");
        reportParam.setClazzDTO(QuadroPessoalDTO.class);
        // Header labels and field names are comma-separated and match by position: "Tipo Cargo"
        // labels tipoCargo, and so on for all four columns.
        reportParam.setHeaderFields("Tipo Cargo,Vagas Criadas,Vagas Ocupadas,Vagas Disponíveis");
        reportParam.setFields("tipoCargo,vagasCriadas,vagasOcupadas,vagasDisponiveis");
        final var fieldsPerc = new float[]{1f, 0.7f, 0.5f, 2f, 0.7f, 1f, 2.8f, 1.3f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        final var fieldTab = new int[]{30, 10, 10, 500, 15, 50, 1000, 50};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The lambda captures params, so every page the exporter asks for reuses the same filters
        // through findQuadrosPessoal, starting from the pageable set next.
        reportParam.setPageSupplier(pgble -> this.findQuadrosPessoal(params, pgble));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        // The output format comes from params.getExportType(), set just above as the report type.
        return this.getBaseExport().toExport(reportParam);
    }
}
