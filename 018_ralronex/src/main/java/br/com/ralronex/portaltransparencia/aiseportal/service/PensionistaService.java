/*
 * Declares lookups of PensionistaDTO records and their earnings and deductions, plus a default
 * exportReport titled "Pensionistas". The export takes a page of ServidorDTO rather than
 * PensionistaDTO, so callers pass rows in that shape. The columns are fixed here and switch from
 * six to eight when isIntegradoOxy is true.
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface PensionistaService {

  Page<PensionistaDTO> loadPensionistas(ServidorParams servidorParams, Pageable pageable);

  Optional<PensionistaDTO> loadPensionista(ServidorParams servidorParams);

  List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

  String findNomeEntidadeById(Long entidade);

  BaseExport getBaseExport();

  Boolean isIntegradoOxy();

  /**
   * When isIntegradoOxy() is true, it swaps the labels, the fields and both width arrays together,
   * adding Admissão and Desligamento after Situação. All four must keep the same column order. A
   * null isIntegradoOxy() throws NullPointerException on unboxing.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
      ServidorParams servidorParams,
      Page<ServidorDTO> pensionistasPage) throws Throwable {

    ReportParam<ServidorDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
    reportParam.setReportTitle("Pensionistas");
    reportParam.setClazzDTO(ServidorDTO.class);
    String headerFields = "Nome,Matrícula,Situação,Cargo,Classe,Lotação";
    String fields = "nome,matricula,situacao,descricaoCargo,descricaoClasse,descricaoLotacao";
    float[] fieldsPerc = {1.5f, .9f, 1f, 1.5f, 1.8f, 1.5f};
    int[] fieldTab = {100, 20, 20, 100, 100, 100};
    if (isIntegradoOxy()) {
      headerFields = "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Classe,Lotação";
      fields = "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,"
          + "descricaoClasse,descricaoLotacao";
      fieldsPerc = new float[]{1.5f, 0.9f, 1f, 0.9f, 1.2f, 1.5f, 1.8f, 1.5f};
      fieldTab = new int[]{100, 20, 20, 20, 20, 100, 100, 100};
    }
    reportParam.setHeaderFields(headerFields);
    reportParam.setFields(fields);
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    reportParam.setWidthsFieldsTab(fieldTab);
    reportParam.setPage(pensionistasPage);
    reportParam.setFontSize(8);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(servidorParams.getExportType());
    // Sets one more than the page's requested size, so a page of size 50 sets 51.
    reportParam.setMaxRecord(pensionistasPage.getSize() + 1);
    return getBaseExport().toExport(reportParam);
  }
}
