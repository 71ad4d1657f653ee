/*
 * Serves admin HTTP endpoints that list agreements by entity, create and update them for a
 * supplier, attach or remove one uploaded file, fetch them and delete them. Each handler passes
 * path, query, body and login data to the injected service and wraps its result in a 200 response.
 * The only state is that service.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.admportal.service.AcordoSemRecursoAdmService;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;

import java.io.IOException;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Admin REST endpoints for agreements without resources. All work is delegated to the service.
 */
@RestController
@RequestMapping("/admin/acordos-sem-recurso")
@AllArgsConstructor
public class AcordoSemRecursoAdmResource {

    /**
     * Set through the Lombok-generated constructor, so Spring injects it by constructor.
     */
    private final AcordoSemRecursoAdmService service;

    /**
     * Spring builds the Pageable from the page, size and sort query parameters. A missing entidade
     * is rejected before this runs, while a missing exercicio reaches the service as null.
     */
    @GetMapping("/entidade")
    public ResponseEntity<Page<AcordoSemRecurso>> findByEntidadeAndExercicio(Pageable pageable, @RequestParam("entidade") Long entidade, @RequestParam(value = "exercicio", required = false) Long exercicio) {
        return ResponseEntity.ok(service.findByEntidadeAndFiltro(entidade, exercicio, pageable));
    }

    /**
     * The supplier id comes from the path, and the agreement's own identity must come from the
     * body.
     */
    @PutMapping("/fornecedor/{idFornecedor}")
    public ResponseEntity<AcordoSemRecurso> update(@RequestBody AcordoSemRecurso acordo, @PathVariable("idFornecedor") Long idFornecedor) {
        return ResponseEntity.ok(service.update(acordo, idFornecedor));
    }

    /**
     * The caller's Authentication is handed to the service with the body and supplier id.
     */
    @PostMapping("/fornecedor/{idFornecedor}")
    public ResponseEntity<AcordoSemRecurso> save(@PathVariable("idFornecedor") Long idFornecedor, @RequestBody AcordoSemRecurso acordo, Authentication authentication) {
        return ResponseEntity.ok(service.save(acordo, idFornecedor, authentication));
    }

    /**
     * Expects one part named "files". An IOException from the service propagates out of the
     * handler.
     */
    @PostMapping("/{id}/arquivo")
    public ResponseEntity<AcordoSemRecurso> salvarArquivo(@PathVariable(name = "id") Long id, @RequestParam("files") MultipartFile file) throws IOException {
        return ResponseEntity.ok(service.adicionarArquivo(id, file));
    }

    @DeleteMapping("/{id}/arquivo")
    public ResponseEntity<AcordoSemRecurso> deletarArquivo(@PathVariable(name = "id") Long id) {
        return ResponseEntity.ok(service.removerArquivo(id));
    }

    @GetMapping("/view/{id}")
    public ResponseEntity<AcordoSemRecurso> getView(@PathVariable("id") Long id) {
        AcordoSemRecurso acordo = service.findOne(id);

        // A null from the service becomes a 404 here. The plain GET by id below returns 200 with
        // an empty body instead.
        if (acordo == null) {
            return ResponseEntity.notFound().build();
        }

        return ResponseEntity.ok(acordo);
    }

    @GetMapping("/{id}")
    public ResponseEntity<AcordoSemRecurso> findOne(@PathVariable("id") Long id) {
        return ResponseEntity.ok(service.findOne(id));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> remove(@PathVariable(name = "id") Long id) {
        service.remove(id);
        // Answers 200 with no body rather than 204.
        return ResponseEntity.ok().build();
    }

}
