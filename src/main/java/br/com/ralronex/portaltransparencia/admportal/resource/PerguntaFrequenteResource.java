/*
 * Serves frequently asked questions for an entity: a filtered list and its report export, a paged
 * list, and create, read, update and delete of single entries. Single entries are addressed by a
 * PerguntaFrequentePK built with entidade first and id second, from query parameters bound
 * straight to method arguments. The filtered list and the export both call findByEntidadeAndFiltro
 * with the same arguments, so an export contains the same rows the list returns. The export
 * assembles a ReportParam and leaves rendering and writing the response to BaseExport.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequente;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequentePK;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.PerguntaFrequenteDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.PerguntaFrequenteConverter;
import br.com.ralronex.portaltransparencia.admportal.service.PerguntaFrequenteService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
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
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping({"/api/perguntas-frequentes", "/admin/perguntas-frequentes"})
public class PerguntaFrequenteResource {

    private final PerguntaFrequenteService perguntaFrequenteService;
    private final BaseExport baseExport;

    // A single constructor lets Spring inject both dependencies without @Autowired, and the final
    // fields are set once here.
    public PerguntaFrequenteResource(PerguntaFrequenteService perguntaFrequenteService, BaseExport baseExport) {
        this.perguntaFrequenteService = perguntaFrequenteService;
        this.baseExport = baseExport;
    }


    @GetMapping
    public ResponseEntity<List<PerguntaFrequente>> findByEntidade(@RequestHeader(value = "entidade") Long entidade, @RequestParam(value = "filtro") String filtro) {
        return ResponseEntity.ok(perguntaFrequenteService.findByEntidadeAndFiltro(entidade, filtro));
    }

    // The path segment is passed unchanged as the report type, and anything BaseExport throws
    // propagates out of this method.
    @GetMapping(value = "/report/{exportType}")
    public ModelAndView findByEntidadeExport(@PathVariable String exportType,
                                             @RequestHeader(value = "entidade") Long entidade, @RequestParam(value = "filtro") String filtro, HttpServletRequest request, HttpServletResponse response) throws Throwable {


        final ReportParam<PerguntaFrequente> param = new ReportParam<>();
        param.setReportTitle("Listagem de Perguntas Frequentes");
        param.setClazzDTO(PerguntaFrequente.class);
        // The two comma-separated field names define the report columns, and each width array
        // below holds one entry per column in the same order, so adding or reordering a field
        // means changing both arrays to match.
        param.setFields("pergunta,resposta");
        float[] fieldsPerc = {6, 4};
        param.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {300, 200};
        param.setWidthsFieldsTab(fieldTab);
        // PageImpl built from a plain list forms one page holding every filtered row, so the
        // export is never paged.
        param.setPage(new PageImpl<>(perguntaFrequenteService.findByEntidadeAndFiltro(entidade, filtro)));
        // The servlet request and response go to the exporter so it can write the report output
        // itself.
        param.setRequest(request);
        param.setResponse(response);
        param.setReportType(exportType);


        return this.baseExport.toExport(param);
    }

    // This overload takes the entity from the path instead of a header, and its distinct mapping
    // keeps it apart from the filtered list.
    @GetMapping("/entidade/{entidade}")
    public ResponseEntity<Page<PerguntaFrequenteDTO>> findByEntidade(@PathVariable("entidade") Long entidade, Pageable page) {
        return ResponseEntity.ok(perguntaFrequenteService.findByEntidade(entidade, page).map(PerguntaFrequenteConverter::toDTO));
    }

    @PostMapping
    public ResponseEntity<PerguntaFrequenteDTO> save(@RequestBody PerguntaFrequenteDTO perguntaDTO) throws URISyntaxException {
        PerguntaFrequente saved = perguntaFrequenteService.save(PerguntaFrequenteConverter.toEntity(perguntaDTO));
        // The status is 201 with an empty Location URI, and the body is the saved entity converted
        // back to a DTO.
        return ResponseEntity.created(new URI("")).body(PerguntaFrequenteConverter.toDTO(saved));
    }

    @PutMapping(params = {"id", "entidade"})
    public ResponseEntity<PerguntaFrequenteDTO> update(@RequestBody PerguntaFrequenteDTO perguntaDTO, Long id, Long entidade) {
        PerguntaFrequentePK pk = new PerguntaFrequentePK(entidade, id);
        PerguntaFrequente pergunta = perguntaFrequenteService.findOne(pk);
        if (Objects.isNull(pergunta)) {
            // A missing entry throws instead of returning a 404 response, unlike remove and
            // findOne.
            throw RestException.notFound();
        }
        // The DTO's values are copied onto the loaded entity, and the instance returned by save is
        // what gets converted for the response.
        PerguntaFrequenteConverter.insertDTOtoEntity(perguntaDTO, pergunta);
        return ResponseEntity.ok(PerguntaFrequenteConverter.toDTO(perguntaFrequenteService.save(pergunta)));
    }

    @DeleteMapping(params = {"id", "entidade"})
    public ResponseEntity<Void> remove(Long id, Long entidade) {
        PerguntaFrequentePK pk = new PerguntaFrequentePK(entidade, id);
        PerguntaFrequente pergunta = perguntaFrequenteService.findOne(pk);
        if (Objects.isNull(pergunta)) {
            return ResponseEntity.notFound().build();
        }
        perguntaFrequenteService.remove(pergunta);
        // Success answers 200 with an empty body.
        return ResponseEntity.ok().build();
    }

    // This handler matches only when both id and entidade query parameters are present; a null
    // lookup yields 404.
    @GetMapping(params = {"id", "entidade"})
    public ResponseEntity<PerguntaFrequenteDTO> findOne(Long id, Long entidade) {
        PerguntaFrequentePK pk = new PerguntaFrequentePK(entidade, id);
        PerguntaFrequente perguntaFrequente = perguntaFrequenteService.findOne(pk);
        if (Objects.isNull(perguntaFrequente)) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(PerguntaFrequenteConverter.toDTO(perguntaFrequente));
    }
}
