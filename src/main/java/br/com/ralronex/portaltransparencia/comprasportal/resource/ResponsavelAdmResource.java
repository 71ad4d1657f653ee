/*
 * Serves data on responsible people (occupant, position, act and contract) under
 * /api/responsaveis. The paged list and its export both call ResponsavelService.findAll with the
 * bound FindResponsavelParams. The export wraps that call in a page supplier inside a ReportParam
 * and hands it to BaseExport. Two more endpoints return unpaged lists: the people linked to a
 * contract, and last-update records for an entity and year read from request headers.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ResponsavelService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/responsaveis")
public class ResponsavelAdmResource {

  private final ResponsavelService responsavelService;
  private final EntidadeContabilidadeRepository entidadeRepository;

  private final BaseExport baseExport;

  public ResponsavelAdmResource(ResponsavelService responsavelService, BaseExport baseExport,
                                EntidadeContabilidadeRepository entidadeRepository) {
    this.baseExport = baseExport;
    this.entidadeRepository = entidadeRepository;
    this.responsavelService = responsavelService;
  }

  @GetMapping()
  public ResponseEntity<Page<ResponsavelDTO>> findAll(@Valid FindResponsavelParams params, Pageable pageable) {
    return ResponseEntity.ok(responsavelService.findAll(params, pageable));
  }

  /**
   * Binds FindContratoParams from the query and returns all matches as a list with no paging.
   */
  @GetMapping(path = "/contrato")
  public ResponseEntity<List<ResponsavelDTO>> findResponsaveis(FindContratoParams params) {
    return ResponseEntity.ok(responsavelService.findResponsaveis(params));
  }

  /**
   * entidade and exercicio come from HTTP headers, not query parameters, and overwrite whatever
   * params bound. Both headers are required, so a request missing either is rejected before the
   * service is called.
   */
  @GetMapping(path = "/ultimas-atualizacoes")
  public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
                                                                          FindExercicioParams params) {
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return ResponseEntity.ok(responsavelService.findUltimaAtualizacao(params));
  }

  /**
   * The entity name for the header is looked up only when params carries entidade. A missing match
   * leaves the name unset, and the report is still produced.
   */
  @GetMapping("/report")
  public ModelAndView findAllExport(HttpServletRequest request, HttpServletResponse response,
                                    @Valid FindResponsavelParams params, Pageable pageable) throws Throwable {
    ReportParam<ResponsavelDTO> reportParam = new ReportParam<>();
    if (Objects.nonNull(params.getEntidade())) {
      Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
      entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
    }

    reportParam.setReportTitle("Responsáveis");
    reportParam.setClazzDTO(ResponsavelDTO.class);
    // Eight labels, eight field names and eight widths per array align by position. For example,
    // Dt. Final Vigência reads vigencia with widths 0.7 and 15, while Ocupante and Cargo get the
    // wide 1.8 and 100 slots.
    String headerFields = "Ocupante,Cargo,Tipo Ato,Nr. Contrato,Dt. Inicio,Dt. Término,Dt. Final Vigência,Situação";
    String fields = "ocupante,descricaoCargo,descricaoTipoAto,displayContrato,dataInicio,dataTermino,vigencia,situacao";
    float[] fieldsPerc = new float[]{1.8f, 1.8f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f};
    int[] fieldTab = new int[]{100, 100, 20, 20, 15, 15, 15, 15};

    reportParam.setHeaderFields(headerFields);
    reportParam.setFields(fields);
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    reportParam.setWidthsFieldsTab(fieldTab);
    // The supplier calls the same findAll as the JSON endpoint with these captured params. The
    // export therefore covers the rows that endpoint would return for the same filters, over as
    // many pages as the exporter asks for.
    reportParam.setPageSupplier(pageRequest -> responsavelService.findAll(params, pageRequest));
    reportParam.setInitialPageable(pageable);
    reportParam.setFontSize(8f);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(params.getExportType());

    return baseExport.toExport(reportParam);
  }
}
