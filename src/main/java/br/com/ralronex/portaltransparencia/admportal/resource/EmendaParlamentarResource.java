/*
 * Serves emenda records over HTTP under both an /api and an /admin prefix, handing every lookup
 * and write to EmendaParlamentarService. Data moves between the web and the service through
 * EmendaParlamentarConverter: request DTOs become entities and saved entities become DTOs again.
 * The list endpoints, findOne, findDetalhe and deletarArquivo return service results without
 * conversion. findOne, findDetalhe and remove turn a null service result into 404. The report
 * endpoint gives BaseExport a page supplier that reruns the same filtered search, so the export
 * follows the paged list's filter and paging.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.EmendaParlamentarConverter;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendaParlamentarDetailDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * Both base paths are mapped, so every endpoint below answers under /api/emendas-parlamentares and
 * /admin/emendas-parlamentares alike.
 */
@RestController
@RequestMapping({"/api/emendas-parlamentares", "/admin/emendas-parlamentares"})
public class EmendaParlamentarResource {

    private final EmendaParlamentarService emendaParlamentarService;

    // Used only by the report endpoint, to look up the entity's name for the report heading.
    private final EntidadeComprasService entidadeComprasService;

    private final BaseExport baseExport;

    @Autowired
    public EmendaParlamentarResource(EmendaParlamentarService emendaParlamentarService,
                                     EntidadeComprasService entidadeComprasService,
                                     BaseExport baseExport) {
        this.emendaParlamentarService = emendaParlamentarService;
        this.entidadeComprasService = entidadeComprasService;
        this.baseExport = baseExport;
    }

    // Takes entidade and exercicio from request headers, not query parameters, and returns the
    // full unpaged list.
    @GetMapping("/list")
    public ResponseEntity<List<EmendaParlamentar>> findEmendaParlamentar(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(this.emendaParlamentarService.findEmendaParlamentar(entidade, exercicio));
    }

    @GetMapping
    public ResponseEntity<Page<EmendaParlamentar>> findEmendas(@RequestParam(value = "entidade", required = false) Long entidade,
                                                               @RequestParam(value = "exercicio", required = false) Long exercicio,
                                                               @Valid EmendaParlamentarParams params, Pageable pageable) {
        // The optional query parameters are written into params after binding, so params always
        // carries exactly these values, including null when a parameter is absent.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(this.emendaParlamentarService.findByParams(params, pageable));
    }

    // A null from the service becomes 404. Otherwise the entity is converted to a DTO before it is
    // returned.
    @GetMapping("/{id}")
    public ResponseEntity<EmendaParlamentarDTO> findOne(@PathVariable("id") Long id) {
        EmendaParlamentar emendaParlamentar = this.emendaParlamentarService.findOne(id);
        if (Objects.isNull(emendaParlamentar)) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(EmendaParlamentarConverter.toDTO(emendaParlamentar));
    }

    @GetMapping("/{id}/detalhe")
    public ResponseEntity<EmendaParlamentarDetailDTO> findDetalhe(@PathVariable("id") Long id) {
        // findDetailForPublic already yields a DTO, so it is returned as is. Null becomes 404.
        EmendaParlamentarDetailDTO detalhe = this.emendaParlamentarService.findDetailForPublic(id);
        if (Objects.isNull(detalhe)) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(detalhe);
    }

    // The body is validated before conversion. The saved entity, not the incoming DTO, is
    // converted for the 201 response, so values set during saving are included.
    @PostMapping
    public ResponseEntity<EmendaParlamentarDTO> save(@RequestBody @Valid EmendaParlamentarDTO emendaDTO) throws IOException, URISyntaxException {
        EmendaParlamentar emendaParaSalvar = EmendaParlamentarConverter.toEntity(emendaDTO);
        EmendaParlamentar emendaSalva = this.emendaParlamentarService.save(emendaParaSalvar);
        return ResponseEntity.created(new URI("")).body(EmendaParlamentarConverter.toDTO(emendaSalva));
    }

    @PutMapping("/{id}")
    public ResponseEntity<EmendaParlamentarDTO> update(@RequestBody EmendaParlamentarDTO emendaParlamentarDTO,
                                                       @PathVariable("id") Long id) throws IOException {

        EmendaParlamentar emendaParaSalvar = EmendaParlamentarConverter.toEntity(emendaParlamentarDTO);
        // The path id overwrites any id in the body, so the URL alone decides which record is
        // updated.
        emendaParaSalvar.setId(id);
        EmendaParlamentar emendaAtualizada = this.emendaParlamentarService.update(emendaParaSalvar);
        return ResponseEntity.ok(EmendaParlamentarConverter.toDTO(emendaAtualizada));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> remove(@PathVariable("id") Long id) {
        // Loading first turns an unknown id into 404 and passes the loaded entity, not a bare id,
        // to delete.
        EmendaParlamentar emendaParlamentar = this.emendaParlamentarService.findOne(id);
        if (Objects.isNull(emendaParlamentar)) {
            return ResponseEntity.notFound().build();
        }
        this.emendaParlamentarService.delete(emendaParlamentar);
        return ResponseEntity.ok().build();
    }

    @GetMapping("/report")
    public ModelAndView exportListEmendas(final HttpServletRequest request, final HttpServletResponse response,
                                          @Valid EmendaParlamentarParams params, Pageable pageable) throws Throwable {
        final ReportParam<EmendaParlamentar> reportParam = new ReportParam<>();

        // The entity name is set only when an entity id is present and that entity is found.
        // Otherwise the report is built without a name.
        if (Objects.nonNull(params.getEntidade())) {
            final EntidadeComprasDTO entidadeCompras = this.entidadeComprasService.findOne(params.getEntidade().get());
            if (Objects.nonNull(entidadeCompras)) {
                reportParam.setNomeEntidade(entidadeCompras.getNome());
            }
        }

        reportParam.setReportTitle("Listagem das Emendas Parlamentares");
        reportParam.setClazzDTO(EmendaParlamentar.class);
        // Labels and field names are parallel comma lists matched by position. For example, the
        // fourth label, "Ano", shows the exercicio field.
        reportParam.setHeaderFields("Autoria,Tipo de Emenda,N\u00famero,Ano,Objeto,Fun\u00e7\u00e3o,Valor Previsto,Valor Realizado");
        reportParam.setFields("autoria,tipo,numero,exercicio,objeto,funcao,valorPrevisto,valorRealizado");
        // There is one relative width per column, eight in all, matching the eight fields. Objeto
        // gets the largest share (2f), and the tab widths below give it 500.
        float[] fieldsPerc = {0.8f, 1f, 0.8f, 0.8f, 2f, 1.8f, 0.8f, 0.8f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {20, 30, 20, 20, 500, 30, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Each page the exporter asks for reruns findByParams with the same params. Paging starts
        // from the request's pageable. Unlike findEmendas, entidade and exercicio here come only
        // from the bound params.
        reportParam.setPageSupplier(pageRequest -> this.emendaParlamentarService.findByParams(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format comes from the request parameters.
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    @PostMapping("/{id}/arquivo")
    public ResponseEntity<EmendaParlamentarDTO> uploadArquivo(@PathVariable("id") Long id, @RequestParam("file") MultipartFile arquivo) throws IOException {
        EmendaParlamentar emendaAtualizada = this.emendaParlamentarService.adicionarArquivoPublicacao(id, arquivo);
        return ResponseEntity.ok(EmendaParlamentarConverter.toDTO(emendaAtualizada));
    }

    @DeleteMapping("/{id}/arquivo")
    public ResponseEntity<EmendaParlamentar> deletarArquivo(@PathVariable(name = "id") Long id) {
        return ResponseEntity.ok(this.emendaParlamentarService.removerArquivoPublicacao(id));
    }

}
