/*
 * Declares lookups for interns (estagiários) as an EstagiarioDTO page or an optional single
 * record, plus a default exportReport. The implementation supplies the BaseExport, the entity-name
 * lookup and the column layout. exportReport combines these with a fixed title and font size into
 * a ReportParam and returns whatever the exporter produces.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Optional;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface EstagiarioService {

    Page<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable);

    Optional<EstagiarioDTO> loadEstagiario(ServidorParams servidorParams);

    BaseExport getBaseExport();

    String findNomeEntidadeById(Long id);

    /**
     * These four values reach the report unchanged: two comma-separated strings and two width
     * arrays whose entries must follow the same column order.
     */
    String headerFields();

    String fields();

    float[] fieldsPerc();

    int[] fieldTab();

    /**
     * Unlike AutonomoService.exportReport, initialPageable comes before pageSupplier here, so
     * callers of both must mind the argument order. Any Throwable from the exporter propagates.
     */
    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams,
                                      Pageable initialPageable, Function<Pageable, Page<EstagiarioDTO>> pageSupplier) throws Throwable {

        ReportParam<EstagiarioDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
        reportParam.setReportTitle("Estagiários");
        reportParam.setClazzDTO(EstagiarioDTO.class);
        reportParam.setHeaderFields(headerFields());
        reportParam.setFields(fields());
        reportParam.setWidthsFieldsPerc(fieldsPerc());
        reportParam.setWidthsFieldsTab(fieldTab());
        reportParam.setPageSupplier(pageSupplier);
        reportParam.setInitialPageable(initialPageable);

        // Propriedades Opcionais
        reportParam.setFontSize((float) 8.0);

        // Dados para gerar o arquivo
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(servidorParams.getExportType());

        return getBaseExport().toExport(reportParam);
    }

}
