/*
 * Serves the annual contracting plan (PCA) under /api/pca. It offers a paged list of PcaDTO, a
 * single PcaDTO, a paged list of PcaItemDTO, and two report exports. The JSON handlers copy the
 * required query values entidade, exercicio and, where mapped, planoContratacao into the bound
 * FindPcaParams before calling PcaService. The export handlers run the same service queries on one
 * page capped by the configured maximum. They then fill a ReportParam with title, column layout,
 * entity name, export type and the servlet request and response, and return what BaseExport builds
 * from it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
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
import org.springframework.data.domain.PageRequest;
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

    private final PcaService service;

    /**
     * Used only by the exports, to turn the entity id into the name printed on the report.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    /**
     * Shared by both export endpoints; its toExport result is returned directly as the handler's
     * ModelAndView.
     */
    private final BaseExport baseExport;

    /**
     * Source of report.maximoRegistros, the row cap that both exports use as their page size.
     */
    private final RalronexProperties ralronexProperties;

    public PcaResource(PcaService service,
                       BaseExport baseExport,
                       RalronexProperties ralronexProperties,
                       EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
        this.entidadeRepository = entidadeRepository;
        this.service = service;
    }

    /**
     * The client's Pageable passes straight to the service, so page, size and sort are as
     * requested.
     */
    @GetMapping
    public ResponseEntity<Page<PcaDTO>> findAll(@RequestParam("entidade") Long entidade,
                                                @RequestParam("exercicio") Long exercicio,
                                                @Valid FindPcaParams params,
                                                Pageable pageable) {
        // entidade and exercicio are required request parameters, so a request missing either is
        // rejected before this body runs. Their values overwrite whatever the binder put into
        // params, but @Valid has already checked params as bound, before these setters.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findAll(params, pageable));
    }

    /**
     * The params attribute makes this mapping match only requests that carry all three query
     * parameters; the result is one PcaDTO, not a page.
     */
    @GetMapping(value = "/detalhe",
                params = {"entidade", "exercicio", "planoContratacao"})
    public ResponseEntity<PcaDTO> findPca(@RequestParam("entidade") Long entidade,
                                          @RequestParam("exercicio") Long exercicio,
                                          @RequestParam("planoContratacao") Long planoContratacao,
                                          @Valid FindPcaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setPlanoContratacao(planoContratacao);

        return ResponseEntity.ok(service.findPca(params));
    }

    /**
     * Same three-parameter match rule as /detalhe, but the items come back paged with the client's
     * Pageable.
     */
    @GetMapping(value = "/itens",
                params = {"entidade", "exercicio", "planoContratacao"})
    public ResponseEntity<Page<PcaItemDTO>> findPcaItens(@RequestParam("entidade") Long entidade,
                                                         @RequestParam("exercicio") Long exercicio,
                                                         @RequestParam("planoContratacao") Long planoContratacao,
                                                         @Valid FindPcaParams params,
                                                         Pageable pageable) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setPlanoContratacao(planoContratacao);

        return ResponseEntity.ok(service.findPcaItens(params, pageable));
    }

    /**
     * Export of the plan list. Unlike findAll, nothing here is a required request parameter, so
     * the entity and year filters are only what the binder fills into params.
     */
    @GetMapping(value = "/report")
    public ModelAndView findAllExport(HttpServletRequest request,
                                      HttpServletResponse response,
                                      @Valid FindPcaParams params,
                                      Pageable pageable) throws Throwable {
        // Always asks for page 0, sized by the configured maximum, and keeps only the client's
        // sort. The client's page number and size are ignored, so a longer result is cut at that
        // count. PageRequest.of rejects a size below 1, so the configured value must be at least
        // 1.
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(), pageable.getSort());
        Page<PcaDTO> page = service.findAll(params, pageRequest);
        ReportParam<PcaDTO> reportParam = new ReportParam<>();

        // The entity name is looked up only when an entity id was bound; an id with no matching
        // row leaves the report's entity name unset.
        if (Objects.nonNull(params.getEntidade())) {
            Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
            entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
        }

        reportParam.setReportTitle("PCA - Plano de Contratação Anual");

        reportParam.setClazzDTO(PcaDTO.class);
        // headerFields and fields are parallel comma-separated lists, and each width array gives
        // one value per column. All four hold four entries here (number, date, unit description,
        // status), so adding a column means extending all four in step.
        String headerFields = "Nº PCA,Data,Órgão,Status";
        String fields = "planoContratacao,dataPca,unidadeDescricao,statusDescricao";
        // The unit description column gets 1.8 against 0.7 for number and date, and 100 against 15
        // in fieldTab, making it the widest in both schemes.
        float[] fieldsPerc = { .7f, .7f, 1.8f, 1.0f };
        int[] fieldTab = { 15, 15, 100, 50 };

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format comes from params, so the same handler serves every type that
        // BaseExport accepts.
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    /**
     * Export of plan items. It runs findPcaItens with the same capped first-page request as
     * findAllExport, and here planoContratacao is not required, only taken from params if bound.
     */
    @GetMapping(value = "/report/itens")
    public ModelAndView findPcaItensExport(HttpServletRequest request,
                                           HttpServletResponse response,
                                           @Valid FindPcaParams params,
                                           Pageable pageable) throws Throwable {
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(), pageable.getSort());
        Page<PcaItemDTO> page = service.findPcaItens(params, pageRequest);
        ReportParam<PcaItemDTO> reportParam = new ReportParam<>();

        if (Objects.nonNull(params.getEntidade())) {
            Optional<Entidade> entidadeObj = entidadeRepository.findById(params.getEntidade());
            entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
        }

        reportParam.setReportTitle("PCA - Plano de Contratação Anual");

        reportParam.setClazzDTO(PcaItemDTO.class);
        // Nine columns here, and each nine-entry width array must stay aligned with them by
        // position. The item display column is the widest, at 1.8 and 150.
        String headerFields = "Item, Data Desejada, Categoria PCA, Classificação, Classificação Superior, Quantidade, Valor Unitário, Valor Total, Valor Orçamento";
        String fields = "displayItem, dataPca, categoriaItemPcaDescricao, classificacaoCatalogo, displayClassificacaoSuperior, quantidade, valorUnitario, valorTotal, valorOrcamentoExercicio";
        float[] fieldsPerc = { 1.8f, .7f, .7f, .7f, 1f, 1f, 1f, 1f, 1f };
        int[] fieldTab = { 150, 15, 15, 15, 15, 15, 15, 15, 15 };

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        // Uses 6 rather than the 8 used by the other reports, for this nine-column layout.
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

}
