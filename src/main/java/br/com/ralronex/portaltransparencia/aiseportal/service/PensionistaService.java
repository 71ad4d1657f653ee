/*
 * Declares how pensionista data is loaded and supplies a shared export routine that uses only the
 * interface's own hooks. findNomeEntidadeById fills the report header, isIntegradoOxy picks the
 * column layout, and getBaseExport renders the result. Implementations supply those hooks, and
 * exportReport then fills a ReportParam and delegates to BaseExport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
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

public interface PensionistaService {

  Page<PensionistaDTO> loadPensionistas(ServidorParams params, Pageable pageable);

  List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params);

  String findNomeEntidadeById(Long id);

  Optional<PensionistaDTO> loadPensionista(ServidorParams params);

  BaseExport getBaseExport();

  Boolean isIntegradoOxy();

  /**
   * Rows are typed as ServidorDTO, not PensionistaDTO, and come from the caller's pageSupplier.
   * The export type is read from servidorParams rather than passed as a separate argument.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams, Pageable pageable, Function<Pageable, Page<ServidorDTO>> pageSupplier) throws Throwable {
    ReportParam<ServidorDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
    reportParam.setReportTitle("Pensionistas");
    reportParam.setClazzDTO(ServidorDTO.class);
    String headerFields = "Nome,Matrícula,Situação,Cargo,Classe,Lotação";
    String fields = "nome,matricula,situacao,descricaoCargo,descricaoClasse,descricaoLotacao";
    // The default layout has six columns. The header labels, field names and both width arrays
    // must keep equal lengths and the same order.
    float[] fieldsPerc =  new float[]{1.5F, 0.9F, 1F, 1.5F, 1.8F, 1.5F};
    int[] fieldTab = new int[]{100, 20, 20, 100, 100, 100};
    // When integrated, two date columns, Admissão (dataAdmissao) and Desligamento
    // (dataFimContrato), are inserted after Situação, giving eight columns. The widths become 1.5,
    // 0.9, 1, 0.9, 1.2 followed by the unchanged Cargo, Classe and Lotação values of 1.5, 1.8 and
    // 1.5.
    if (isIntegradoOxy()) {
      headerFields = "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Classe,Lotação";
      fields = "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,descricaoClasse,descricaoLotacao";
      fieldsPerc =  new float[]{1.5F, 0.9F, 1F, 0.9F, 1.2F, 1.5F, 1.8F, 1.5F};
      fieldTab = new int[]{100, 20, 20, 20, 20, 100, 100, 100};
    }
    reportParam.setHeaderFields(headerFields);
    reportParam.setFields(fields);
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    reportParam.setWidthsFieldsTab(fieldTab);
    reportParam.setPageSupplier(pageSupplier);
    reportParam.setInitialPageable(pageable);
    reportParam.setFontSize(8f);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(servidorParams.getExportType());
    return getBaseExport().toExport(reportParam);
  }

}
