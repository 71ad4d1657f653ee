/*
 * Manages the link between an entidade and a publication group, keyed by the composite
 * PublicacaoGrupoEntidadePK, on top of the inherited CRUD routes under /admin/publicacoes-grupos.
 * The /entidade-grupo routes take the entidade from a query parameter rather than a path id.
 * Lookups go straight to the repository, while writes go through PublicacaoGrupoEntidadeService
 * and deletes go through the inherited remove.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.service.PublicacaoGrupoEntidadeService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidadePK;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoEntidadeRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/publicacoes-grupos")
@RequiredArgsConstructor
public class PublicacaoGrupoEntidadeAdmResource extends CrudResource<PublicacaoGrupoEntidade, PublicacaoGrupoEntidadePK> {

    /**
     * Injected through the Lombok-generated constructor; used only for the lookup by entidade and
     * grupo.
     */
    private final PublicacaoGrupoEntidadeRepository grupoEntidadeRepository;

    @Override
    public PublicacaoGrupoEntidadeService getService() {
        return (PublicacaoGrupoEntidadeService) super.getService();
    }

    /**
     * When no link exists, orElse(null) yields a 200 response with an empty body rather than a
     * 404.
     */
    @GetMapping("/entidade-grupo")
    public ResponseEntity<PublicacaoGrupoEntidade> findOneEntidadeGrupo(@RequestParam("entidade") Long idEntidade, @RequestParam("grupo") Long idGrupo) {
        return ResponseEntity.ok(grupoEntidadeRepository.findByIdEntidadeIdAndIdGrupoId(idEntidade, idGrupo).orElse(null));
    }

    /**
     * Both PUT and POST rebuild the key the same way: the entidade comes from the query parameter
     * and the grupo from the body's own key. A body without an id therefore fails with
     * NullPointerException on getId().
     */
    @PutMapping("/entidade-grupo")
    public ResponseEntity<PublicacaoGrupoEntidade> putEntidadeGrupo(@RequestParam("entidade") Long idEntidade,
                                                                    @RequestBody PublicacaoGrupoEntidade grupoEntidade) {
        grupoEntidade.setId(new PublicacaoGrupoEntidadePK(Entidade.of(idEntidade), grupoEntidade.getId().getGrupo()));
        return ResponseEntity.ok(getService().save(grupoEntidade, null));
    }

    /**
     * Same as putEntidadeGrupo; both call save, so the HTTP method alone does not separate
     * creating from updating.
     */
    @PostMapping("/entidade-grupo")
    public ResponseEntity<PublicacaoGrupoEntidade> postEntidadeGrupo(@RequestParam("entidade") Long idEntidade,
                                                                     @RequestBody PublicacaoGrupoEntidade grupoEntidade) {
        grupoEntidade.setId(new PublicacaoGrupoEntidadePK(Entidade.of(idEntidade), grupoEntidade.getId().getGrupo()));
        return ResponseEntity.ok(getService().save(grupoEntidade, null));
    }

    /**
     * Builds the composite key from two query parameters, for example entidade=3 and grupo=7, and
     * hands it to the inherited remove.
     */
    @DeleteMapping("/entidade-grupo")
    public ResponseEntity<Void> deleteEntidadeGrupo(@RequestParam("entidade") Long idEntidade, @RequestParam("grupo") Long idGrupo) {
        return remove(new PublicacaoGrupoEntidadePK(Entidade.of(idEntidade), PublicacaoGrupo.of(idGrupo)), null);
    }

    /**
     * Replies 201 with no body once the service has saved the whole list.
     */
    @PostMapping("/save-all")
    public ResponseEntity<Void> saveAll(@RequestBody List<PublicacaoGrupoEntidade> publicacaoGrupoEntidadeList) {
        getService().saveAll(publicacaoGrupoEntidadeList);
        return ResponseEntity.status(HttpStatus.CREATED).build();
    }
}
