/*
 * Serves agreements without financial resources under /api/acordos-sem-recurso as a paged JSON
 * list, a single record by id, and an exported report. The list and the report both get their data
 * from AcordoSemRecursoService.findByParams with the same bound params. The report reads it page
 * by page through a supplier that BaseExport calls, starting from the request's Pageable.
 * EntidadeComprasService is used only to put the entity name on the report header.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AcordoSemRecursoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/acordos-sem-recurso")
public class AcordoSemRecursoResource {

    /**
     * Holds the single query source for both the list and the report, so a filter added in the
     * service reaches both.
     */
    private final AcordoSemRecursoService service;
    private final EntidadeComprasService entidadeComprasService;
    private final BaseExport baseExport;

    @Autowired
    public AcordoSemRecursoResource(final AcordoSemRecursoService acordoSemRecursoService,
                                    final EntidadeComprasService entidadeComprasService,
                                    final BaseExport baseExport) {
        this.service = acordoSemRecursoService;
        this.entidadeComprasService = entidadeComprasService;
        this.baseExport = baseExport;
    }

    @GetMapping
    public ResponseEntity<Page<AcordoSemRecurso>> findAcordos(@RequestParam(value = "entidade", required = false) final Long entidade,
                                                                 @RequestParam(value = "exercicio", required = false) final Long exercicio,
                                                                 @Valid final AcordoSemRecursoParams params,
                                                                 final Pageable pageable) {
        // The optional entidade and exercicio query values replace whatever binding put into
        // params; when a value is absent, null is set and the filter is cleared.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(this.service.findByParams(params, pageable));
    }

    @GetMapping("/{id}")
    public ResponseEntity<AcordoSemRecurso> findById(@PathVariable final Long id) {
        // Not-found handling is left to the service; the controller wraps whatever getById returns
        // in a 200 response.
        return ResponseEntity.ok(this.service.getById(id));
    }

    @GetMapping("/report")
    public ModelAndView exportAcordos(final HttpServletRequest request,
                                      final HttpServletResponse response,
                                      @Valid final AcordoSemRecursoParams params, final Pageable pageable)
            throws Throwable {
        final ReportParam<AcordoSemRecurso> reportParam = new ReportParam<>();
        // The entity name is set only when an entity filter is given and the lookup finds a
        // record; otherwise the report is built without it.
        if (Objects.nonNull(params.getEntidade())) {
            final EntidadeComprasDTO entidadeCompras = this.entidadeComprasService.findOne(params.getEntidade().get());
            if (Objects.nonNull(entidadeCompras)) {
                reportParam.setNomeEntidade(entidadeCompras.getNome());
            }
        }

        reportParam.setReportTitle("Listagem Acordos sem Recursos Financeiros");
        reportParam.setClazzDTO(AcordoSemRecurso.class);
        // Header labels and field names are matched by position, so both lists and both width
        // arrays below must keep the same eight entries in the same order.
        reportParam.setHeaderFields("Número,Ano,Tipo,Parte Contratada,Situação,Início,Término,Objeto");
        reportParam.setFields("numero,ano,tipo,nomeFornecedor,situacao,dataInicio,dataTermino,objeto");
        final float[] fieldsPerc = {0.4f, 0.3f, 0.6f, 1f, 0.6f, 0.6f, 0.6f, 2f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        final int[] fieldTab = {10, 7, 15, 25, 15, 15, 15, 50};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setInitialPageable(pageable);
        // The supplier reuses the bound params for every page, so each page BaseExport requests is
        // filtered the same way as the first one.
        reportParam.setPageSupplier(pageRequest -> this.service.findByParams(params, pageRequest));
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format comes from params, so the same endpoint can produce different file
        // types.
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

}
