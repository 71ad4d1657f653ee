/*
 * Declares paged and single lookups of ServidorDTO records, their earnings-and-deductions list,
 * and a default exportReport that prints a page the caller has already loaded under the title
 * "Autônomos". Implementations supply the entity-name lookup, the BaseExport and the column
 * layout. The layout is given as header labels, field names and two width arrays, each listing the
 * columns in the same order. exportReport reads all of these again on every call.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface AutonomoService {

  Page<ServidorDTO> loadAutonomos(ServidorParams servidorParams, Pageable pageable);

  Optional<ServidorDTO> loadAutonomo(ServidorParams servidorParams);

  List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

  String findNomeEntidadeById(Long entidade);

  BaseExport getBaseExport();

  String headerFields();

  String fields();

  float[] fieldsPerc();

  int[] fieldTab();

  /**
   * Runs no query of its own. The rows are exactly those of servidoresPage, and the export type
   * comes from servidorParams. The ModelAndView returned is whatever BaseExport.toExport builds
   * from the filled ReportParam.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
      ServidorParams servidorParams,
      Page<ServidorDTO> servidoresPage) throws Throwable {
    ReportParam<ServidorDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
    reportParam.setReportTitle("Autônomos");
    reportParam.setClazzDTO(ServidorDTO.class);
    reportParam.setHeaderFields(headerFields());
    reportParam.setFields(fields());
    reportParam.setWidthsFieldsPerc(fieldsPerc());
    reportParam.setWidthsFieldsTab(fieldTab());
    reportParam.setPage(servidoresPage);
    reportParam.setFontSize(8);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(servidorParams.getExportType());
    // Uses the page's requested size, not its content count. A page of size 50 that holds only 12
    // rows still sets 50.
    reportParam.setMaxRecord(servidoresPage.getSize());
    return getBaseExport().toExport(reportParam);
  }

}
