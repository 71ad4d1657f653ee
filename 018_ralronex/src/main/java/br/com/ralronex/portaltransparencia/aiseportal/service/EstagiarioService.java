/*
 * Declares paged and single lookups of EstagiarioDTO records and a default exportReport that
 * prints a caller-loaded page under the title "Estagiários". The implementation supplies the
 * entity-name lookup, the exporter and the four column-layout methods, which exportReport reads on
 * every call.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface EstagiarioService {

  Page<EstagiarioDTO> loadEstagiarios(ServidorParams servidorParams, Pageable pageable);

  Optional<EstagiarioDTO> loadEstagiario(ServidorParams servidorParams);

  BaseExport getBaseExport();

  String findNomeEntidadeById(Long entidade);

  String headerFields();

  String fields();

  float[] fieldsPerc();

  int[] fieldTab();

  /**
   * Exports exactly the rows of servidoresPage in the format named by
   * servidorParams.getExportType(). maxRecord takes the page's requested size, so a size-100 page
   * holding 7 rows sets 100.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
      ServidorParams servidorParams,
      Page<EstagiarioDTO> servidoresPage) throws Throwable {
    ReportParam<EstagiarioDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
    reportParam.setReportTitle("Estagiários");
    reportParam.setClazzDTO(EstagiarioDTO.class);
    reportParam.setHeaderFields(headerFields());
    reportParam.setFields(fields());
    reportParam.setWidthsFieldsPerc(fieldsPerc());
    reportParam.setWidthsFieldsTab(fieldTab());
    reportParam.setPage(servidoresPage);
    reportParam.setFontSize(8);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(servidorParams.getExportType());
    reportParam.setMaxRecord(servidoresPage.getSize());
    return getBaseExport().toExport(reportParam);
  }

}
