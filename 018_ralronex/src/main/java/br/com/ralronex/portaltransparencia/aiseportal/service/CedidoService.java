/*
 * Declares a paged CedidoDTO search and a default exportReport that reruns that search as one
 * first page and renders it through the implementation's BaseExport. The column layout is fixed in
 * this file. The title is built by getDescricaoTipo from the movement type and the finished flag.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface CedidoService {

  Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable);

  String findNomeEntidadeById(Long entidade);

  BaseExport getBaseExport();

  /**
   * Only the sort of the incoming pageable is kept. For example, a request for page 3 of size 20
   * with size 500 asks findCedidos for page 0 of 500 rows, in the same order.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
      @Valid FindCedidoParams params, Pageable pageable, int size) throws Throwable {

    PageRequest pageable2 = PageRequest.of(0, size, pageable.getSort());
    Page<CedidoDTO> cedidosPage = findCedidos(params, pageable2);
    ReportParam<CedidoDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(params.getEntidade()));
    reportParam.setReportTitle(
        String.format("Servidores %s", getDescricaoTipo(params.getTipoMovimentacao(),
            params.getCedenteFinalizado())));
    reportParam.setClazzDTO(CedidoDTO.class);
    reportParam.setHeaderFields(
        "Matricula,Nome,Entidade,Número do Ato,Ano do Ato,Tipo do Ato, Início Vigência, Fim "
            + "Vigência");
    reportParam.setFields(
        "matricula,nome,localCedido,numeroAto,anoAto,tipoAto,dataInicio,dataFim");
    // There are eight entries, one per header label and field name, in that order. The tab widths
    // below follow the same order.
    float[] fieldsPerc = {2f, 4f, 4f, 2f, 2f, 4f, 2f, 2f};
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    int[] fieldTab = {20, 100, 100, 20, 20, 50, 20, 20};
    reportParam.setWidthsFieldsTab(fieldTab);
    reportParam.setPage(cedidosPage);
    reportParam.setFontSize(8);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(params.getExportType());
    return getBaseExport().toExport(reportParam);
  }

  /**
   * Type 90 gives "Cedidos DE" and type 23 gives "Cedidos PARA". Each gets " (Finalizados)" when
   * finalizados is true. Any other type, including null, gives "Cedidos". For example, type 23
   * with true yields the title "Servidores Cedidos PARA (Finalizados)". For type 90 or 23, a null
   * finalizados throws NullPointerException on unboxing.
   */
  private String getDescricaoTipo(Long tipoMovimentacao, Boolean finalizados) {
    Long cedidosDE = 90L;
    if (cedidosDE.equals(tipoMovimentacao) && !finalizados) {
      return "Cedidos DE";
    }
    Long cedidosPARA = 23L;
    if (cedidosPARA.equals(tipoMovimentacao) && !finalizados) {
      return "Cedidos PARA";
    }
    if (cedidosDE.equals(tipoMovimentacao)) {
      return "Cedidos DE (Finalizados)";
    }
    if (cedidosPARA.equals(tipoMovimentacao)) {
      return "Cedidos PARA (Finalizados)";
    }
    return "Cedidos";
  }
}
