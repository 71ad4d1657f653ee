/*
 * Exposes a single GET endpoint, /api/naturezasprocedimento, that returns the full list from
 * NaturezaProcedimentoTipoLicitacaoService in a 200 response, with no filters or paging.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.service.NaturezaProcedimentoTipoLicitacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/naturezasprocedimento")
public class NaturezaProcedimentoTipoLicitacaoResource {

    private final NaturezaProcedimentoTipoLicitacaoService service;

    @Autowired
    public NaturezaProcedimentoTipoLicitacaoResource(NaturezaProcedimentoTipoLicitacaoService service) {
        this.service = service;
    }

    /**
     * No request parameters are read, so every call returns the same complete list the service
     * provides.
     */
    @GetMapping
    public ResponseEntity<List<NaturezaProcedimentoTipoLicitacaoDTO>> findListNaturezaProcedimento() {
        return ResponseEntity.ok(service.findAll());
    }
}
