/*
 * Declares the servidor lookups and provides one default export routine. exportReport relies only
 * on other methods of this interface: utilizaWebService, exibirRemuneracao and isIntegradoOxy
 * choose a ServidorReportFields layout, findNomeEntidadeById fills the header, and getBaseExport
 * renders the report. Rows come from the caller's pageSupplier, so the export does not call
 * loadServidores itself.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.record.ServidorReportFields;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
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

public interface ServidorService {

  /**
   * Paged listings take a Pageable, while the single-record lookups declare Optional results
   * instead of a possibly null DTO.
   */
  Page<ServidorDTO> loadServidores(ServidorParams params, Pageable pageable);
  Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams params, Pageable pageable);
  List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params);
  List<RegistroPontoDTO> loadRegistroPonto(ServidorParams params);
  List<String> getSituacoes(Long entidade, Long exercicio);

  List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams params);

  Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams params);

  boolean utilizaWebService(Long entidade, Long exercicio);

  Optional<ServidorDTO> loadServidor(ServidorParams params);

  Optional<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(ServidorParams params);

  Page<PermutaDTO> loadPermutas(PermutaParams params, Pageable pageable);

  List<HorasExtrasDetalhesDTO> loadHorasExtrasDetalhes(HorasExtrasDetalhesParams params);

  List<PortalTransparenciaLotacaoDTO> findVerbas(Long entidade, ServidorParams params);
  List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long entidade, ServidorParams params);

  String findNomeEntidadeById(Long entidade);

  BaseExport getBaseExport();

  Boolean isIntegradoOxy();

  Page<ProcessoDisciplinarDTO> loadProcessosDisciplinares(ProcessoAdministrativoParams params, Pageable pageable);

  /**
   * Takes a Pageable yet returns a plain List, so callers get no total count from it.
   */
  List<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable);

  GetServidoresCedidosRespostaResult loadServidoresCedidos(ServidorCedidoParams params);

  boolean exibirRemuneracao(Long entidade, Long exercicio);

  /**
   * Chooses one of six column layouts, then fills a ReportParam the same way as the pensionista
   * export, apart from the title and the source of the layout.
   */
  default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams, Pageable pageable, Function<Pageable, Page<ServidorDTO>> pageSupplier) throws Throwable {
    ReportParam<ServidorDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
    reportParam.setReportTitle("Servidores");
    reportParam.setClazzDTO(ServidorDTO.class);
    ServidorReportFields servidorReportFields;
    // The web-service check comes first and wins. When it is true, isIntegradoOxy is never
    // consulted, and exibirRemuneracao alone picks between the two web-service layouts.
    if (utilizaWebService(servidorParams.getEntidade(), servidorParams.getExercicio())) {
      // exibirRemuneracao is evaluated once in whichever branch runs, with the same entidade and
      // exercicio as utilizaWebService.
      servidorReportFields = exibirRemuneracao(servidorParams.getEntidade(), servidorParams.getExercicio())
          ? ServidorReportFields.ofWebServiceComRemuneracao() : ServidorReportFields.ofWebService();
    } else {
      // Without the web service, two flags decide the layout. For example, remuneração hidden with
      // Oxy integration on yields ofOxySemRemuneracao, while remuneração shown with no integration
      // yields ofLegado.
      if (exibirRemuneracao(servidorParams.getEntidade(), servidorParams.getExercicio())) {
        servidorReportFields = isIntegradoOxy()
          ? ServidorReportFields.ofOxy() : ServidorReportFields.ofLegado();
      } else {
        servidorReportFields = isIntegradoOxy()
          ? ServidorReportFields.ofOxySemRemuneracao() : ServidorReportFields.ofLegadoSemRemuneracao();
      }
    }
    // Taking the header labels, field names and both width arrays from one ServidorReportFields
    // value keeps parts of different layouts from being mixed in one report.
    reportParam.setHeaderFields(servidorReportFields.headerFields());
    reportParam.setFields(servidorReportFields.fields());
    reportParam.setWidthsFieldsPerc(servidorReportFields.fieldsPerc());
    reportParam.setWidthsFieldsTab(servidorReportFields.fieldsTab());
    // The supplier and the initial pageable decide which rows are exported. The entidade and
    // exercicio in servidorParams only steer the layout and the header here.
    reportParam.setPageSupplier(pageSupplier);
    reportParam.setInitialPageable(pageable);
    reportParam.setFontSize(8f);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(servidorParams.getExportType());
    return getBaseExport().toExport(reportParam);
  }

}
