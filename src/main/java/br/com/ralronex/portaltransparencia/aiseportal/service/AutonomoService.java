/*
 * Declares lookups for autonomous workers as ServidorDTO pages, single records and
 * earnings-and-deductions lists, plus a default exportReport that turns those rows into a report.
 * The implementing class supplies the entity-name lookup, the BaseExport and the column layout
 * through headerFields, fields, fieldsPerc and fieldTab. exportReport assembles these into a
 * ReportParam with a fixed title and font size and hands it to the exporter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface AutonomoService {

    Page<ServidorDTO> loadAutonomos(ServidorParams params, Pageable pageable);

    Optional<ServidorDTO> loadAutonomo(ServidorParams servidorParams);

    List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

    String findNomeEntidadeById(Long id);

    BaseExport getBaseExport();

    /**
     * exportReport passes headerFields and fields, which are comma-separated, and the fieldsPerc
     * and fieldTab width arrays to the report unchanged, so the implementation must keep their
     * entries in the same column order.
     */
    String headerFields();

    String fields();

    float[] fieldsPerc();

    int[] fieldTab();

    /**
     * The caller picks the rows through pageSupplier, which maps a Pageable to a Page, and
     * initialPageable; neither is called here. Any Throwable from the exporter propagates.
     */
    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams,
                                      Function<Pageable, Page<ServidorDTO>> pageSupplier, Pageable initialPageable) throws Throwable {

        ReportParam<ServidorDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
        reportParam.setReportTitle("Autônomos");

        reportParam.setClazzDTO(ServidorDTO.class);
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
