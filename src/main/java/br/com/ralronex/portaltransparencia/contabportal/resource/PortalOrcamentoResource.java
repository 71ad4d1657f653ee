/*
 * Serves CRUD and query endpoints for Orcamento records, mapped under both /api/orcamentos and
 * /admin/orcamentos so each route answers on either prefix. Every handler delegates to
 * PortalOrcamentoService. The controller only binds request data, picks which service query to
 * call and turns a missing record into a not-found outcome. Reads and deletes first look the
 * record up with findOne. Updates load the stored entity and copy the request onto it before
 * saving.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.domain.Orcamento;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PortalOrcamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PortalOrcamentoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PortalOrcamentoService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/orcamentos", "/admin/orcamentos"})
public class PortalOrcamentoResource {

    private final PortalOrcamentoService portalOrcamentoService;

    public PortalOrcamentoResource(PortalOrcamentoService portalOrcamentoService) {
        this.portalOrcamentoService = portalOrcamentoService;
    }

    @GetMapping("/list")
    public ResponseEntity<List<PortalOrcamentoDTO>> findOrcamentos(PortalOrcamentoParams params) {
        return ResponseEntity.ok(portalOrcamentoService.findOrcamentos(params));
    }

    @GetMapping(value = "/{id}")
    public ResponseEntity<Orcamento> findOne(@PathVariable Long id) {
        // A null from the service is the only not-found signal here, and it becomes an empty 404
        // response.
        Orcamento found = portalOrcamentoService.findOne(id);
        if (Objects.isNull(found))
            return ResponseEntity.notFound().build();
        return ResponseEntity.ok(found);
    }


    private Page<Orcamento> getOrcamentos(PortalOrcamentoParams params, Pageable pageable) {
        // Picks the query by which filters were bound. When exercicio is present, the whole params
        // object goes to the query that filters by entity and fiscal year. Otherwise only the
        // entity id is used.
        if (params.getExercicio().isPresent())
            return portalOrcamentoService.findByEntidadeIdAndExercicio(params, pageable);

        // Reached only from findByEntidade, whose mapping requires an entidade request parameter.
        // If the bound value were still empty, get() would throw NoSuchElementException.
        return portalOrcamentoService.findByEntidadeId(params.getEntidade().get(), pageable);
    }


    // Matches a GET on the base path only when an entidade query parameter is present. The page,
    // size and sort parameters are resolved into the Pageable.
    @GetMapping(params = {"entidade"})
    public ResponseEntity<Page<Orcamento>> findByEntidade(PortalOrcamentoParams params, Pageable pageable) {
        return ResponseEntity.ok(getOrcamentos(params, pageable));
    }

    @PostMapping
    public ResponseEntity<Orcamento> save(@RequestBody Orcamento orcamento) throws URISyntaxException {
        return ResponseEntity.created(new URI("")).body(portalOrcamentoService.save(orcamento));
    }


    @PutMapping("/{id}")
    public ResponseEntity<Orcamento> update(@RequestBody Orcamento orcamento, @PathVariable Long id) {
        Orcamento orcamentoFound = portalOrcamentoService.findOne(id);
        // Unlike findOne and remove, a missing id here throws RestException.notFound() instead of
        // building a 404 response.
        if (Objects.isNull(orcamentoFound))
            throw RestException.notFound();
        // Copies every property of the request body onto the loaded entity except id, so the path
        // id always wins. Null fields in the body also overwrite stored values.
        BeanUtils.copyProperties(orcamento, orcamentoFound, "id");
        return ResponseEntity.ok(portalOrcamentoService.save(orcamentoFound));
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity<Void> remove(@PathVariable Long id) {
        Orcamento orcamento = portalOrcamentoService.findOne(id);
        if (Objects.isNull(orcamento))
            return ResponseEntity.notFound().build();
        portalOrcamentoService.remove(orcamento);
        return ResponseEntity.ok().build();
    }

}
