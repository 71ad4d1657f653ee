/*
 * Serves exercicios (fiscal-year records) for an entidade, but only after checking that the
 * entidade exists and is enabled for the portal. Either failure throws RestException.notFound with
 * one shared message, so clients cannot tell the two cases apart. The default exercicio endpoint
 * needs no entidade and answers 200 with the record, or 204 when none is configured.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.ExercicioService;

import java.util.List;
import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/exercicios", "/admin/exercicios"})
public class ExercicioResource {

    private final ExercicioService exercicioService;
    private final EntidadeContabilidadeService entidadeService;

    public ExercicioResource(ExercicioService exercicioService, EntidadeContabilidadeService entidadeService) {
        this.exercicioService = exercicioService;
        this.entidadeService = entidadeService;
    }

    @GetMapping("/entidade/{idEntidade}")
    public ResponseEntity<List<Exercicio>> findListExercicios(@PathVariable Long idEntidade) {
        Entidade entidade = entidadeService.getEntidadeSelecionada(idEntidade);
        // The null test comes first so that getId is never called on a missing entidade. The
        // short-circuit also skips the portal check for unknown ids.
        if (entidade == null || !entidadeService.isHabilitadoPortal(entidade.getId())) {
            throw RestException.notFound("Entidade não encontrada ou não habilitada");
        }
        // The id is taken from the loaded entidade, not from the path variable, although both
        // refer to the same lookup.
        return ResponseEntity.ok(exercicioService.getExercicios(entidade.getId()));
    }

    // Both path segments must convert to Long. A non-numeric ano fails binding before this method
    // runs.
    @GetMapping("/exercicioByAno/{idEntidade}/{ano}")
    public ResponseEntity<List<Exercicio>> findListExerciciosByAno(@PathVariable Long idEntidade,
                                                                   @PathVariable Long ano) {
        Entidade entidade = entidadeService.getEntidadeSelecionada(idEntidade);
        // This repeats the guard from the per-entidade listing, so both endpoints refuse entidades
        // that are not portal-enabled.
        if (entidade == null || !entidadeService.isHabilitadoPortal(entidade.getId())) {
            throw RestException.notFound("Entidade não encontrada ou não habilitada");
        }
        return ResponseEntity.ok(exercicioService.getExerciciosByAno(entidade.getId(), ano));
    }

    @GetMapping(value = "/padrao")
    public ResponseEntity<?> findEntidadePrincipal() {
        Optional<Exercicio> exercicioPadrao = exercicioService.findExercicioPadrao();
        if (exercicioPadrao.isPresent()) {
            return ResponseEntity.ok(exercicioPadrao.get());
        } else {
            return ResponseEntity.noContent().build();
        }
    }

}
