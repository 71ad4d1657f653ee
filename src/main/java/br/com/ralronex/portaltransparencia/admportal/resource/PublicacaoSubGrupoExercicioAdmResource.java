/*
 * Serves admin routes under /admin/publicacoes-sub-grupos for publication subgroups per exercise,
 * on top of the inherited CRUD routes. The max-ordem lookup and bulk save call the repository
 * directly. Importing from the previous exercise is delegated to
 * PublicacaoSubGrupoExercicioService.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.service.PublicacaoSubGrupoExercicioService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoSubGrupoExercicioRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/publicacoes-sub-grupos")
@RequiredArgsConstructor
public class PublicacaoSubGrupoExercicioAdmResource extends CrudResource<PublicacaoSubGrupoExercicio, Long> {

    /**
     * Both fields are injected through the Lombok-generated constructor; the service is held
     * directly instead of being cast from getService.
     */
    private final PublicacaoSubGrupoExercicioRepository pubSubGrupoExercicioRepository;
    private final PublicacaoSubGrupoExercicioService publicacaoSubGrupoExercicioService;

    /**
     * Returns the highest order for the given entidade, exercicio and grupo, which are passed to
     * the repository in that order.
     */
    @GetMapping("/max-ordem")
    public ResponseEntity<Long> findMaxOrdem(@RequestParam("entidade") Long idEntidade,
                                             @RequestParam("exercicio") Long exercicio,
                                             @RequestParam("grupo") Long idGrupo) {
        return ResponseEntity.ok(pubSubGrupoExercicioRepository.findByMaxOrdem(idEntidade, exercicio, idGrupo));
    }

    /**
     * Persists the list through the repository's saveAll, so no service method runs for these
     * rows; replies 201 with no body.
     */
    @PostMapping("/save-all")
    public ResponseEntity<Void> saveAll(@RequestBody List<PublicacaoSubGrupoExercicio> publicacaoSubGrupoEntidadeList) {
        pubSubGrupoExercicioRepository.saveAll(publicacaoSubGrupoEntidadeList);
        return ResponseEntity.status(HttpStatus.CREATED).build();
    }

    /**
     * Replies 201 with no body once the service has copied data into the given exercicio.
     */
    @PostMapping("/import-from-last-exercicio")
    public ResponseEntity<Void> importFromLastExercicio(@RequestParam("entidade") Long idEntidade, @RequestParam("exercicio") Long exercicio) {
        publicacaoSubGrupoExercicioService.importFromLastExercicio(idEntidade, exercicio);
        return ResponseEntity.status(HttpStatus.CREATED).build();
    }
}
