/*
 * Serves explanatory notes over REST: listing by entity and year, paged search, lookup, create,
 * update, delete and an image upload. Read and update handlers return a NotaExplicativaDTO built
 * by NotaExplicativaConverter.toDTO from the entity plus the Rota whose path matches the note's
 * path. Save only converts the DTO to an entity and returns the saved entity. The image upload
 * stores the file through S3Service and writes the returned path back onto the note with the
 * service's update.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.admportal.domain.NotaExplicativa;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.NotaExplicativaDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.NotaExplicativaConverter;
import br.com.ralronex.portaltransparencia.admportal.repository.RotaRepository;
import br.com.ralronex.portaltransparencia.admportal.resource.params.NotaExplicativaParams;
import br.com.ralronex.portaltransparencia.admportal.service.NotaExplicativaService;
import br.com.ralronex.portaltransparencia.admportal.service.S3Service;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.enums.TipoNotaExplicativa;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.InvalidPathException;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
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

/**
 * The same controller answers under both the public /api prefix and the /admin prefix.
 */
@RestController
@RequestMapping({"/api/notas-explicativa", "/admin/notas-explicativa"})
@AllArgsConstructor
public class NotaExplicativaResource {

    // The four final fields are filled by the constructor Lombok's @AllArgsConstructor generates,
    // in declaration order, and the handlers keep no other state.
    private final NotaExplicativaService notaExplicativaService;
    private final RotaRepository rotaRepository;
    private final ConfiguracaoService configuracaoService;
    private final S3Service s3Service;

    // Both headers are required. A missing one is rejected by Spring.
    @GetMapping("/list")
    public ResponseEntity<List<NotaExplicativa>> findNotaExplicativa(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        // The entities are returned as they are, with no DTO conversion and no route lookup,
        // unlike the paged and single-note handlers.
        return ResponseEntity.ok(this.notaExplicativaService.findNotaExplicativaAndExercicio(entidade, exercicio));
    }

    // Only matched when the request carries an entidade query parameter. Each note on the page
    // triggers its own route lookup by path.
    @GetMapping(params = "entidade")
    public ResponseEntity<Page<NotaExplicativaDTO>> findNotaExplicativaPaginado(NotaExplicativaParams params, Pageable pageable) {
        Page<NotaExplicativa> notasPage = this.notaExplicativaService.findNotaExplicativa(params, pageable);
        return ResponseEntity.ok(notasPage.map(n -> NotaExplicativaConverter.toDTO(n, getRota(n.getPath()))));
    }

    // Literal paths such as /list and /publication-types are preferred over this pattern, so those
    // requests never reach this handler.
    @GetMapping("/{id}")
    public ResponseEntity<NotaExplicativaDTO> findOne(@PathVariable("id") Long id) {
        NotaExplicativa nota = this.notaExplicativaService.findOne(id);
        // A null from the service becomes a 404.
        if (Objects.isNull(nota)) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(NotaExplicativaConverter.toDTO(nota, getRota(nota.getPath())));
    }

    // The body is the saved entity rather than a DTO, and no route is looked up, so the response
    // carries no Rota.
    @PostMapping
    public ResponseEntity<NotaExplicativa> save(@RequestBody NotaExplicativaDTO notaDTO) throws URISyntaxException {
        return ResponseEntity.created(new URI(""))
                .body(this.notaExplicativaService.save(NotaExplicativaConverter.toEntity(notaDTO)));
    }

    @PutMapping("/{id}")
    public ResponseEntity<NotaExplicativaDTO> update(@RequestBody NotaExplicativaDTO nota, @PathVariable("id") Long id) {
        // The path id overwrites any id in the body, so the URL decides which note is updated. For
        // example, a body with id 7 sent to PUT /9 updates note 9.
        nota.setId(id);
        NotaExplicativa updated = this.notaExplicativaService.update(NotaExplicativaConverter.toEntity(nota));
        // The route is resolved from the path of the entity returned by update.
        return ResponseEntity.ok(NotaExplicativaConverter.toDTO(updated, getRota(updated.getPath())));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> remove(@PathVariable("id") Long id) {
        // The lookup comes first so that an unknown id answers 404 instead of passing null to
        // delete.
        NotaExplicativa nota = this.notaExplicativaService.findOne(id);
        if (Objects.isNull(nota)) {
            return ResponseEntity.notFound().build();
        }
        this.notaExplicativaService.delete(nota);
        return ResponseEntity.ok().build();
    }

    @GetMapping("/publication-types")
    private ResponseEntity<TipoNotaExplicativa[]> getPublicationTypes() {
        // Returns every TipoNotaExplicativa constant in declaration order, straight from values().
        return ResponseEntity.ok().body(TipoNotaExplicativa.values());
    }

    @PostMapping("/save-image")
    public ResponseEntity<?> saveImagem(@RequestParam("file") MultipartFile file, @RequestParam("id") Long id) {

        // An empty upload answers 204 and leaves the note untouched.
        if (file.isEmpty()) {
            return ResponseEntity.noContent().build();
        }

        try {

            // The note is checked before the upload, so no file is sent to S3 for an id that does
            // not exist.
            NotaExplicativa nota = notaExplicativaService.findOne(id);
            if (Objects.isNull(nota)) {
                return ResponseEntity.notFound().build();
            }
            // The upload uses the current configuration. The returned path replaces imgPath, and
            // update then persists it.
            nota.setImgPath(s3Service.uploadToS3(file, configuracaoService.getConfiguracao()));
            // If update throws after the upload succeeded, the file already stored stays in S3
            // without being recorded on the note.
            notaExplicativaService.update(nota);

        } catch (IOException | InvalidPathException e) {
            // Only I/O and invalid-path failures map to 400. Any other exception propagates.
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }

        // The answer is 200 with no body, so the caller does not receive the new image path and
        // must read the note again to see it.
        return ResponseEntity.ok().build();

    }

    // Case-insensitive match. Only the first matching route is used.
    private Rota getRota(String rota) {
        // A null path or a path with no matching route is passed on as the repository's result,
        // and the converter receives that value.
        return this.rotaRepository.findFirstByRotaIgnoreCase(rota);
    }

}
