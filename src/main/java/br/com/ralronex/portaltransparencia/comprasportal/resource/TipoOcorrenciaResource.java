/*
 * Lists occurrence types under /api/tipoocorrencia by passing an optional search text to
 * TipoOcorrenciaService.findAll. The whole result list is returned without paging.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoOcorrenciaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoOcorrenciaService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tipoocorrencia")
@RequiredArgsConstructor
public class TipoOcorrenciaResource {

    private final TipoOcorrenciaService service;

    /**
     * search is optional; when the query omits it, the service receives null and decides what that
     * means.
     */
    @GetMapping
    public ResponseEntity<List<TipoOcorrenciaAdmDTO>> findAll(@RequestParam(value = "search", required = false) String search){
        return ResponseEntity.ok(service.findAll(search));
    }
}
