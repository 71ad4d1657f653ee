/*
 * Serves responsible persons under /api/responsaveis. It offers a paged, validated query, an
 * unpaged list filtered by FindContratoParams, and a report export. The JSON list and the export
 * both call ResponsavelService.findAll. The export reruns it on one page capped by the configured
 * maximum and fills an eight-column ReportParam that BaseExport renders.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ResponsavelService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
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
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/responsaveis")
public class ResponsavelAdmResource {

    private final ResponsavelService responsavelService;

    private final EntidadeContabilidadeRepository entidadeRepository;

    private final BaseExport baseExport;

    private final RalronexProperties ralronexProperties;

    public ResponsavelAdmResource(ResponsavelService responsavelService,
                                  BaseExport baseExport,
                                  RalronexProperties ralronexProperties,
                                  EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
        this.entidadeRepository = entidadeRepository;
        this.responsavelService = responsavelService;
    }

    /**
     * The client's Pageable passes through unchanged, so page, size and sort are as requested.
     */
    @GetMapping
    public ResponseEntity<Page<ResponsavelDTO>> findAll(@Valid FindResponsavelParams params, Pageable pageable) {
        return ResponseEntity.ok(responsavelService.findAll(params, pageable));
    }

    @GetMapping(path = "/contrato")
    public ResponseEntity<List<ResponsavelDTO>> findResponsaveis(FindContratoParams params) {
        return ResponseEntity.ok(responsavelService.findResponsaveis(params));
    }

    /**
     * Takes the same FindResponsavelParams as findAll, so the filters used on the list apply to
     * the export as well.
     */
    @GetMapping(path = "/report")
    public ModelAndView findAllExport(HttpServletRequest request, HttpServletResponse response,
                                      @Valid FindResponsavelParams params,
                                      Pageable pageable) throws Throwable {
        // First page only, sized by the configured maximum. The client's sort is kept, and its
        // page number and size are dropped.
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(), pageable.getSort());
        Page<ResponsavelDTO> page = responsavelService.findAll(params, pageRequest);
        ReportParam<ResponsavelDTO> reportParam = new ReportParam<>();

        // The entity name comes from the entity id in params; an absent or unknown id leaves it
        // unset.
        if (Objects.nonNull(params.getEntidade())) {
            Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
            entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
        }

        reportParam.setReportTitle("Responsáveis");

        reportParam.setClazzDTO(ResponsavelDTO.class);
        // Eight labels pair by position with eight field names and eight entries in each width
        // array. Occupant and position get 1.8 and 100, act type and contract 0.7 and 20, and the
        // last four 0.7 and 15.
        String headerFields = "Ocupante,Cargo,Tipo Ato,Nr. Contrato,Dt. Inicio,Dt. Término,Dt. Final Vigência,Situação";
        String fields = "ocupante,descricaoCargo,descricaoTipoAto,displayContrato,dataInicio,dataTermino,vigencia,situacao";
        float[] fieldsPerc = { 1.8f, 1.8f, .7f, .7f, .7f, .7f, .7f, .7f };
        int[] fieldTab = { 100, 100, 20, 20, 15, 15, 15, 15 };

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

}
