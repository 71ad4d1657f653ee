/*
 * Exposes REST endpoints for ContatoResponsavel records. The read endpoints are mapped under both
 * /api and /admin/api, while create, update and delete exist only under /admin/api. Each handler
 * delegates to ContatoResponsavelService and wraps the result in a ResponseEntity. Create and
 * update both go through saveContatos, and update first sets the id taken from the path onto the
 * body. Delete looks the record up first so it can answer 404 when the id is unknown.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.ContatoResponsavel;
import br.com.ralronex.portaltransparencia.contabportal.service.ContatoResponsavelService;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ContatoResponsavelResource {
    private final ContatoResponsavelService service;

    @Autowired
    public ContatoResponsavelResource(ContatoResponsavelService service) {
        this.service = service;
    }

    /**
     * Both parameters are required, so a request lacking entidade or exercicio fails before the
     * service is called.
     */
    @GetMapping({"/api/contato-responsaveis", "/admin/api/contato-responsaveis"})
    public ResponseEntity<List<ContatoResponsavel>> listContatos(@RequestParam("entidade") Long entidade, @RequestParam("exercicio") Long exercicio) {
        return ResponseEntity.ok(service.findContatosPorEntidadeExercicio(entidade, exercicio));
    }

    @GetMapping({"/api/contato-responsaveis/{id}", "/admin/api/contato-responsaveis/{id}"})
    public ResponseEntity<ContatoResponsavel> findOne(@PathVariable("id") Long id) {
        return ResponseEntity.ok(service.findContato(id));
    }

    @PutMapping("/admin/api/contato-responsaveis/{id}")
    public ResponseEntity<ContatoResponsavel> update(@RequestBody ContatoResponsavel contato, @PathVariable("id") Long id) {
        // The path id replaces any id sent in the body, so the record saved is the one named in
        // the URL.
        contato.setId(id);
        ContatoResponsavel updated = service.saveContatos(contato);
        return ResponseEntity.ok(updated);
    }

    @PostMapping("/admin/api/contato-responsaveis")
    public ResponseEntity<ContatoResponsavel> saveContato(@RequestBody ContatoResponsavel contatoResponsavel) {
        // The body is passed to saveContatos as received, including any id it already carries.
        return ResponseEntity.ok(service.saveContatos(contatoResponsavel));
    }

    @DeleteMapping("/admin/api/contato-responsaveis/{id}")
    public ResponseEntity<ContatoResponsavel> deleteContato(@PathVariable("id") Long id) {
        ContatoResponsavel contato = service.findContato(id);
        // Checking for null first makes an unknown id return 404 instead of passing null to
        // deleteContatos.
        if (Objects.isNull(contato)) {
            return ResponseEntity.notFound().build();
        }

        // The entity loaded above, not a new object built from the id, is what gets deleted.
        service.deleteContatos(contato);
        return ResponseEntity.ok().build();
    }
}
