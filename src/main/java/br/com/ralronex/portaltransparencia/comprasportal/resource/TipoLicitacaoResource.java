/*
 * Returns every TipoLicitacao from TipoLicitacaoService.findAll in a 200 response at
 * /api/tiposLicitacao; @CrossOrigin allows calls from other origins under Spring's default CORS
 * settings.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.TipoLicitacao;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoLicitacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tiposLicitacao")
@CrossOrigin
public class TipoLicitacaoResource {

    /**
     * Set once through the constructor and never reassigned.
     */
    private final TipoLicitacaoService tipoLicitacaoService;

    @Autowired
    public TipoLicitacaoResource(TipoLicitacaoService licitacaoService) {
        tipoLicitacaoService = licitacaoService;
    }

    /**
     * Takes no query parameters, so this controller applies no filtering or paging to the list it
     * returns.
     */
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<List<TipoLicitacao>> findTipoListLicitacao() {

        return ResponseEntity.ok(tipoLicitacaoService.findAll());
    }
}
