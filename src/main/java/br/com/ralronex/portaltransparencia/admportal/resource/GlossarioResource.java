/*
 * Exposes glossary entries over REST under two base paths, with storage handled by
 * GlossarioService and entity-DTO translation by GlossarioConverter. Single-entry lookup, update
 * and delete all build a composite GlossarioPK from the entidade and id query parameters, with
 * entidade first, and first check that the entry exists. The unpaged list returns entities as
 * stored, while the paged and single-entry endpoints return DTOs.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.domain.Glossario;
import br.com.ralronex.portaltransparencia.admportal.domain.GlossarioPK;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.GlossarioDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.GlossarioConverter;
import br.com.ralronex.portaltransparencia.admportal.resource.params.GlossarioParams;
import br.com.ralronex.portaltransparencia.admportal.service.GlossarioService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/glossario", "/admin/glossarios"})
public class GlossarioResource {

    private final GlossarioService glossarioService;

    @Autowired
    public GlossarioResource(GlossarioService glossarioService) {
        this.glossarioService = glossarioService;
    }


    // The entity comes from a required request header rather than the path, so a request without
    // the header is rejected by Spring before this method runs.
    @GetMapping(value = "/entidade")
    public ResponseEntity<List<Glossario>> findListByEntidade(@RequestHeader(value = "entidade") Long entidade) {
        return ResponseEntity.ok(glossarioService.findGlossario(entidade));
    }

    // Spring fills Pageable from the page, size and sort query parameters; Page.map converts each
    // element and keeps the totals and page numbers.
    @GetMapping(value = "/entidade/{idEntidade}")
    public ResponseEntity<Page<GlossarioDTO>> findPageByIdEntidade(@PathVariable(value = "idEntidade") final Long idEntidade, Pageable pageable) {
        Page<Glossario> glossarioPage = glossarioService.findByIdEntidade(idEntidade, pageable);
        return ResponseEntity.ok(glossarioPage.map(GlossarioConverter::toDTO));
    }

    // This handler matches only when both id and entidade query parameters are present, and Spring
    // binds them by name into GlossarioParams; a null lookup yields 404.
    @GetMapping(params = {"id", "entidade"})
    public ResponseEntity<GlossarioDTO> findOne(GlossarioParams params) {
        Glossario glossario = glossarioService.findOne(GlossarioPK.of(params.getEntidade(), params.getId()));
        if (Objects.isNull(glossario)) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(GlossarioConverter.toDTO(glossario));
    }

    @PostMapping
    public ResponseEntity<GlossarioDTO> save(@RequestBody GlossarioDTO glossarioDTO) throws URISyntaxException {
        Glossario glossario = GlossarioConverter.toEntity(glossarioDTO);
        Glossario saved = glossarioService.save(glossario);
        // created() sets status 201 with the given URI as Location, so the header here is the
        // empty URI.
        return ResponseEntity.created(new URI("")).body(GlossarioConverter.toDTO(saved));
    }

    // Unlike findOne and remove, a missing entry throws RestException instead of building a 404
    // response here.
    @PutMapping(params = {"id", "entidade"})
    public ResponseEntity<GlossarioDTO> update(@RequestBody GlossarioDTO glossarioDTO, GlossarioParams params) {
        Glossario glossario = glossarioService.findOne(GlossarioPK.of(params.getEntidade(), params.getId()));
        if (Objects.isNull(glossario)) {
            throw RestException.notFound();
        }
        // The request body is applied to the loaded instance, and that same instance is saved, so
        // the result reflects what the service returns after saving.
        GlossarioConverter.insertDTOtoEntity(glossarioDTO, glossario);
        return ResponseEntity.ok(GlossarioConverter.toDTO(glossarioService.save(glossario)));
    }

    @DeleteMapping(params = {"id", "entidade"})
    public ResponseEntity<Void> remove(GlossarioParams params) {
        Glossario glossario = glossarioService.findOne(GlossarioPK.of(params.getEntidade(), params.getId()));
        if (Objects.isNull(glossario)) {
            return ResponseEntity.notFound().build();
        }
        glossarioService.delete(glossario);
        // Success answers 200 with an empty body.
        return ResponseEntity.ok().build();
    }
}
