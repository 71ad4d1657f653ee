/*
 * Serves read-only publication queries under /api/publicacoes. Each handler lets Spring bind the
 * query string into a PublicacaoParams object and copies any path ids into it. It then passes the
 * object to PublicacaoService and returns the resulting PublicacaoGrupo list with status 200. The
 * plain listing calls loadPublicacoes, while the group route and the group-plus-subgroup route
 * both call loadPublicacoesGrupo.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.service.PublicacaoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PublicacaoParams;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/publicacoes")
public class PublicacaoResource {

    private final PublicacaoService publicacaoService;

    public PublicacaoResource(PublicacaoService publicacaoService) {
        this.publicacaoService = publicacaoService;
    }

    /**
     * Matches only when both entidade and exercicio are in the query string; a request missing
     * either finds no handler here.
     */
    @GetMapping(params = {"entidade", "exercicio"})
    public ResponseEntity<List<PublicacaoGrupo>> loadPublicacoes(PublicacaoParams params) {

        return ResponseEntity.ok(publicacaoService.loadPublicacoes(params));
    }

    @GetMapping(value = "/{idGrupo}", params = {"entidade", "exercicio"})
    public ResponseEntity<List<PublicacaoGrupo>> findPublicacoesGrupo(PublicacaoParams params, @PathVariable("idGrupo") Long idGrupo) {

        // The path value overwrites any idGrupo already bound from the query string.
        params.setIdGrupo(idGrupo);

        return ResponseEntity.ok(publicacaoService.loadPublicacoesGrupo(params));
    }

    @GetMapping(value = "/{idGrupo}/{idSubGrupo}", params = {"entidade", "exercicio"})
    public ResponseEntity<List<PublicacaoGrupo>> findPublicacoesGrupoSubGrupo(PublicacaoParams params, @PathVariable("idGrupo") Long idGrupo
            , @PathVariable("idSubGrupo") Long idSubGrupo) {

        params.setIdGrupo(idGrupo);
        params.setIdSubGrupo(idSubGrupo);

        return ResponseEntity.ok(publicacaoService.loadPublicacoesGrupo(params));
    }
}
