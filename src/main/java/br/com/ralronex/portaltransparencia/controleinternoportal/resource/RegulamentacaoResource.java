/*
 * Exposes GET /api/regulamentacoes: query parameters are bound into RegulamentacaoParams and a
 * Pageable, both are handed to RegulamentacaoService, and the resulting page is wrapped in a 200
 * OK response.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.resource;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.controleinterno.domain.RegulamentacaoPortalDTO;
import br.com.ralronex.portaltransparencia.controleinternoportal.resource.params.RegulamentacaoParams;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.RegulamentacaoService;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/regulamentacoes")
@RequiredArgsConstructor
public class RegulamentacaoResource {

    private final RegulamentacaoService service;

    @GetMapping()
    public ResponseEntity<EloPage<RegulamentacaoPortalDTO>> findAll (RegulamentacaoParams params, Pageable pageable) {
        return  ResponseEntity.ok(service.findAll(params, pageable));
    }
}
