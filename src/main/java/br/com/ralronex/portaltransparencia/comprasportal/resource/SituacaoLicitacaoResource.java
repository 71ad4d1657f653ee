/*
 * Returns the distinct situation values from SituacaoLicitacaoService as a plain list of strings
 * at /api/situacoesLicitacao. The service result goes back unchanged in a 200 response, and
 * @CrossOrigin lets pages from other origins call it under Spring's default CORS settings.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.service.SituacaoLicitacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/situacoesLicitacao")
@CrossOrigin
public class SituacaoLicitacaoResource {

    private final SituacaoLicitacaoService situacaoLicitacaoService;

    @Autowired
    public SituacaoLicitacaoResource(SituacaoLicitacaoService licitacaoService) {
        situacaoLicitacaoService = licitacaoService;
    }

    /**
     * Handles GET on the base path with no parameters; other HTTP methods are not mapped here.
     */
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<List<String>> findSituacoesLicitacao() {

        List<String> findDistinctSituacao = situacaoLicitacaoService.findDistinctSituacao();

        return ResponseEntity.ok(findDistinctSituacao);
    }
}
