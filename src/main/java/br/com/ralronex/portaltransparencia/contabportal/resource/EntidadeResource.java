/*
 * Serves entidade data over HTTP under two base paths, reading everything through
 * EntidadeContabilidadeService. The single-entidade lookup looks the record up, answers 404 when
 * it is absent, and otherwise fills in its registration and portal-enabled flags before returning
 * it. The brasao endpoint gives 404 for a missing entidade and 204 when the entidade exists but
 * has no brasao. The list endpoints pass their results through unchanged as 200 responses.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadeBrasaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/entidades", "/admin/api/entidades"})
public class EntidadeResource {

    private final EntidadeContabilidadeService entidadeService;

    @Autowired
    public EntidadeResource(EntidadeContabilidadeService entidadeService) {
        this.entidadeService = entidadeService;
    }

    @GetMapping(value = "/{id}")
    public ResponseEntity<Entidade> findEntidade(@PathVariable("id") Long id) {
        // A null result from the service is the only signal of a missing entidade, so it must be
        // checked before the flags are set below.
        Entidade entidade = entidadeService.getEntidadeSelecionada(id);

        if (Objects.isNull(entidade)) {
            return ResponseEntity.notFound().build();
        }

        // Both flags are recomputed on every request and written onto the returned object. The
        // registration check takes the whole entidade, while the portal check takes only the id.
        entidade.setRegistrado(entidadeService.verificaRegistro(entidade));
        entidade.setHabilitadoPortal(entidadeService.isHabilitadoPortal(id));

        return ResponseEntity.ok(entidade);
    }

    @GetMapping(value = "/lista")
    public ResponseEntity<List<Entidade>> findListEntidades() {
        return ResponseEntity.ok(entidadeService.getEntidades());
    }

    // When the habilitados query parameter is absent, false is passed. For example, a bare GET on
    // /listaPermitidosAcesso calls getEntidadesPermitidosAcesso(false).
    @GetMapping(value = "/listaPermitidosAcesso")
    public ResponseEntity<List<Entidade>> findListEntidadesPermitidosAcesso(@RequestParam(
        name = "habilitados",
        defaultValue = "false"
    ) Boolean habilitados) {
        return ResponseEntity.ok(entidadeService.getEntidadesPermitidosAcesso(habilitados));
    }

    @GetMapping(value = "/listaByNome")
    public ResponseEntity<List<Entidade>> findGetListEntidades(String nome) {
        return ResponseEntity.ok(entidadeService.findByNome(nome));
    }

    @GetMapping(value = "/{id}/brasao")
    public ResponseEntity<EntidadeBrasaoDTO> findBrasaoEntidade(@PathVariable("id") Long id) {
        Entidade entidade = entidadeService.getEntidadeSelecionada(id);

        if (Objects.isNull(entidade)) {
            return ResponseEntity.notFound().build();
        }

        // An existing entidade without a brasao gives 204 rather than 404, so callers can tell
        // that case from an unknown id.
        if (Objects.isNull(entidade.getBrasao())) {
            return ResponseEntity.noContent().build();
        }

        return ResponseEntity.ok(new EntidadeBrasaoDTO(entidade.getBrasao()));
    }

    @GetMapping
    public ResponseEntity<List<Entidade>> findAll() {
        return ResponseEntity.ok(entidadeService.findAll());
    }

    @GetMapping(value = "/principal")
    public ResponseEntity<Optional<Entidade>> findEntidadePrincial() {
        // The Optional itself is the body, so this answers 200 even when no principal entidade
        // exists.
        return ResponseEntity.ok(entidadeService.getEntidadePrincipal());
    }

}
