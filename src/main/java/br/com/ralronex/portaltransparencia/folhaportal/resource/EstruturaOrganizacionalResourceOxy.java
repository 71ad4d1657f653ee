/*
 * Exposes two read-only GET endpoints under /api/estrutura-organizacional that hand request data
 * straight to the injected service and wrap its result in a 200 response. Both endpoints take the
 * entity id from the required "entidade" request header rather than from the URL, so callers must
 * send that header. The first returns a Spring Data page of lotações filtered by an optional
 * search term. The second lists the servidores of the one lotação named in the path.
 */
package br.com.ralronex.portaltransparencia.folhaportal.resource;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoListagemDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidoresDTO;
import br.com.ralronex.portaltransparencia.folhaportal.service.EstruturaOrganizacionalServiceOxy;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/estrutura-organizacional")
@AllArgsConstructor
public class EstruturaOrganizacionalResourceOxy {

    /**
     * This is the only collaborator, set once through the Lombok all-args constructor, and every
     * request is delegated to it.
     */
    private final EstruturaOrganizacionalServiceOxy service;

    @GetMapping("/lotacoes")
    public ResponseEntity<Page<PortalTransparenciaLotacaoListagemDTO>> findLotacoesListagem(@RequestHeader("entidade") Long entidade,
                                                                                            @RequestParam(value = "search", required = false) String search,
                                                                                            Pageable pageable) {
        // search is null when the query parameter is absent, and Spring resolves pageable from the
        // page, size and sort query parameters.
        return ResponseEntity.ok(service.findLotacoesListagem(entidade, search, pageable));
    }

    @GetMapping("/lotacoes/{idLotacao}/servidores")
    public ResponseEntity<List<PortalTransparenciaLotacaoServidoresDTO>> findServidoresPorLotacao(@RequestHeader("entidade") Long entidade,
                                                                                                   @PathVariable(value = "idLotacao") Long lotacao) {
        // The path segment idLotacao is bound to the parameter named lotacao only through the
        // explicit value attribute.
        return ResponseEntity.ok(service.findServidoresPorLotacao(entidade, lotacao));
    }

}
