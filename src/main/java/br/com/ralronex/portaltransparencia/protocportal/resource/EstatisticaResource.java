/*
 * Serves read-only statistics under /api/estatisticas, and most endpoints bind their query
 * parameters into an EstatisticaParams object and pass it unchanged to EstatisticaService. The
 * export endpoint instead builds its own EstatisticaParams from just exercicio and entidade. It
 * then loads the annual report rows through the same service call used by /relatorio-anual and
 * hands them to BaseExport along with the column layout. The downloadable file and the JSON
 * endpoint therefore share one data source.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.RelatorioAnualEstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/estatisticas")
public class EstatisticaResource {

  private final EstatisticaService service;
  private final BaseExport baseExport;

  public EstatisticaResource(EstatisticaService service, BaseExport baseExport) {
    this.service = service;
    this.baseExport = baseExport;
  }

  /**
   * EstatisticaParams has no annotation, so Spring binds it from request parameters by property
   * name; absent parameters leave the matching properties unset.
   */
  @GetMapping
  public ResponseEntity<List<EstatisticaDTO>> findEstatisticas(EstatisticaParams params) {
    return ResponseEntity.ok(service.findEstatisticas(params));
  }

  @GetMapping(value = "/media")
  public ResponseEntity<BigDecimal> getMediaRespostas(EstatisticaParams params) {
    return ResponseEntity.ok(service.getMediaResposta(params));
  }

  @GetMapping(value = "/processos-por-genero")
  public ResponseEntity<List<SerieItemDTO>> findProcessosPorGenero(EstatisticaParams params) {
    return ResponseEntity.ok(service.findProcessosPorGenero(params));
  }

  @GetMapping(value = "/processos-por-idade")
  public ResponseEntity<List<SerieItemDTO>> findProcessosPorIdade(EstatisticaParams params) {
    return ResponseEntity.ok(service.findProcessosPorIdade(params));
  }

  @GetMapping(value = "/processos-por-escolaridade")
  public ResponseEntity<List<SerieItemDTO>> findProcessosPorEscolaridade(EstatisticaParams params) {
    return ResponseEntity.ok(service.findProcessosPorEscolaridade(params));
  }

  @GetMapping(value = "/relatorio-anual")
  public ResponseEntity<List<RelatorioAnualEstatisticaDTO>> findRelatorioAnual(EstatisticaParams params) {
    return ResponseEntity.ok(service.findRelatorioAnual(params));
  }

  @GetMapping("/export-relatorio-anual")
  public ModelAndView exportRelatorioAnual(@RequestParam Long exercicio, @RequestParam Long entidade, @RequestParam String exportType,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {

    EstatisticaParams params = new EstatisticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);

    // One entry per column, in the order of the fields set below: 6.0 for descricao and 4.0 for
    // quantidade; the next array likewise gives 300 and 200.
    float fieldsPerc[] = new float[] {6.0f, 4.0f};
    int fieldTab[] = new int[] {300, 200};

    // The full result list is wrapped in a single PageImpl, so the exporter receives every row as
    // one page and no paging is applied.
    Page<RelatorioAnualEstatisticaDTO> page = new PageImpl<>(this.service.findRelatorioAnual(params));
    ReportParam<RelatorioAnualEstatisticaDTO> param = new ReportParam<>();
    param.setReportTitle("Relatório Anual de Pedidos");
    param.setClazzDTO(RelatorioAnualEstatisticaDTO.class);
    // Field names are comma separated and paired by position with the header labels on the next
    // line; reordering one list means reordering the other and both width arrays.
    param.setFields("descricao,quantidade");
    param.setHeaderFields("Descrição,Quantidade");
    param.setWidthsFieldsPerc(fieldsPerc);
    param.setWidthsFieldsTab(fieldTab);
    param.setPage(page);
    param.setRequest(request);
    param.setResponse(response);
    // exportType is forwarded exactly as received; which formats are accepted is decided inside
    // BaseExport.
    param.setReportType(exportType);

    return this.baseExport.toExport(param);
  }

}
