/*
 * Exposes read endpoints for annual procurement plans (PCA) under /api/pca: a paged list of plans,
 * one plan's detail, a plan's paged items, and two exports. The JSON endpoints take entidade and
 * exercicio as required query parameters, plus planoContratacao where one plan is meant, write
 * them onto the bound FindPcaParams and pass that object to PcaService. The export endpoints build
 * a ReportParam with title, columns and widths. They give it a page supplier that calls the same
 * service methods as the list endpoints and hand it to BaseExport, whose ModelAndView becomes the
 * response.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.PcaService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/pca")
public class PcaResource {

  /**
   * Query layer used both by the JSON endpoints and by the export page suppliers, which call the
   * same findAll and findPcaItens methods.
   */
  private final PcaService service;
  private final EntidadeContabilidadeRepository entidadeRepository;
  private final BaseExport baseExport;

  public PcaResource(PcaService service, BaseExport baseExport,
                     EntidadeContabilidadeRepository entidadeRepository) {
    this.baseExport = baseExport;
    this.entidadeRepository = entidadeRepository;
    this.service = service;
  }

  /**
   * Spring rejects a request that lacks entidade or exercicio before this runs. The values are
   * then copied onto params after binding, so the service always receives them.
   */
  @GetMapping
  public ResponseEntity<Page<PcaDTO>> findAll(@RequestParam("entidade") Long entidade, @RequestParam("exercicio") Long exercicio,
                                              @Valid FindPcaParams params, Pageable pageable) {
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return ResponseEntity.ok(service.findAll(params, pageable));
  }

  /**
   * The params attribute makes this mapping match only when all three query parameters are
   * present; planoContratacao selects the single plan returned by findPca.
   */
  @GetMapping(value = "/detalhe", params = {"entidade", "exercicio", "planoContratacao"})
  public ResponseEntity<PcaDTO> findPca(@RequestParam("entidade") Long entidade, @RequestParam("exercicio") Long exercicio, @RequestParam("planoContratacao") Long planoContratacao,
                                        @Valid FindPcaParams params) {
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    params.setPlanoContratacao(planoContratacao);
    return ResponseEntity.ok(service.findPca(params));
  }

  /**
   * Uses the same three-parameter filter as the detail endpoint but returns a page of the plan's
   * items. Pageable carries the page, size and sort taken from the query string.
   */
  @GetMapping(value = "/itens", params = {"entidade", "exercicio", "planoContratacao"})
  public ResponseEntity<Page<PcaItemDTO>> findPcaItens(@RequestParam("entidade") Long entidade,
                                                       @RequestParam("exercicio") Long exercicio,
                                                       @RequestParam("planoContratacao") Long planoContratacao,
                                                       @Valid FindPcaParams params, Pageable pageable) {
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    params.setPlanoContratacao(planoContratacao);
    return ResponseEntity.ok(service.findPcaItens(params, pageable));
  }

  /**
   * Unlike the list endpoint, entidade is not required here. It comes only from the bound params
   * and may be null, in which case the report has no entity name. A lookup that finds no row also
   * leaves the name unset.
   */
  @GetMapping("/report")
  public ModelAndView findAllExport(HttpServletRequest request, HttpServletResponse response,
                                    @Valid FindPcaParams params, Pageable pageable) throws Throwable {
    ReportParam<PcaDTO> reportParam = new ReportParam<>();
    if (Objects.nonNull(params.getEntidade())) {
      Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
      entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
    }

    reportParam.setReportTitle("PCA - Plano de Contratação Anual");
    reportParam.setClazzDTO(PcaDTO.class);
    // The four header labels, four field names, four percentage widths and four tab widths line up
    // by position. For example, column 1 is Nº PCA, read from planoContratacao, with widths 0.7
    // and 15. Adding or removing a column means editing all four in step.
    String headerFields = "Nº PCA,Data,Órgão,Status";
    String fields = "planoContratacao,dataPca,unidadeDescricao,statusDescricao";
    float[] fieldsPerc = new float[]{0.7f, 0.7f, 1.8f, 1.0f};
    int[] fieldTab = new int[]{15, 15, 100, 50};

    reportParam.setHeaderFields(headerFields);
    reportParam.setFields(fields);
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    reportParam.setWidthsFieldsTab(fieldTab);
    // The supplier captures this params object, so every page the exporter asks for uses the same
    // filters and only the Pageable varies. The pageable set below is the starting page request.
    reportParam.setPageSupplier(pageRequest -> service.findAll(params, pageRequest));
    reportParam.setInitialPageable(pageable);
    reportParam.setFontSize(8f);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    // The exportType from the query is passed as the report type given to the exporter.
    reportParam.setReportType(params.getExportType());

    return baseExport.toExport(reportParam);
  }

  /**
   * Items export with the same shape as the plan export, but over PcaItemDTO rows, with nine
   * columns and a font size of 6 instead of 8.
   */
  @GetMapping("/report/itens")
  public ModelAndView findPcaItensExport(HttpServletRequest request, HttpServletResponse response,
                                         @Valid FindPcaParams params, Pageable pageable) throws Throwable {
    ReportParam<PcaItemDTO> reportParam = new ReportParam<>();
    if (Objects.nonNull(params.getEntidade())) {
      Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
      entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
    }

    reportParam.setReportTitle("PCA - Plano de Contratação Anual");
    reportParam.setClazzDTO(PcaItemDTO.class);
    // Nine labels match the nine field names below by position; for example, Valor Orçamento reads
    // valorOrcamentoExercicio. The first column, Item, gets the widest settings, 1.8 and 150.
    String headerFields = "Item, Data Desejada, Categoria PCA, Classificação, Classificação Superior, Quantidade, Valor Unitário, Valor Total, Valor Orçamento";
    String fields = "displayItem, dataPca, categoriaItemPcaDescricao, classificacaoCatalogo, displayClassificacaoSuperior, quantidade, valorUnitario, valorTotal, valorOrcamentoExercicio";
    float[] fieldsPerc = new float[]{1.8f, 0.7f, 0.7f, 0.7f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    int[] fieldTab = new int[]{150, 15, 15, 15, 15, 15, 15, 15, 15};

    reportParam.setHeaderFields(headerFields);
    reportParam.setFields(fields);
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    reportParam.setWidthsFieldsTab(fieldTab);
    // Pages come from findPcaItens with the captured params, the same query the /itens endpoint
    // runs.
    reportParam.setPageSupplier(pageRequest -> service.findPcaItens(params, pageRequest));
    reportParam.setInitialPageable(pageable);
    reportParam.setFontSize(6f);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(params.getExportType());

    return baseExport.toExport(reportParam);
  }

}
