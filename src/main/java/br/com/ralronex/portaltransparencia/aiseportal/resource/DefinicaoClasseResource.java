/*
 * Two read-only endpoints under /api/definicoes-classes that return DefinicaoClasseDTO lists from
 * DefinicaoClasseService. They differ only in whether definitions for active servants or for
 * retirees and pensioners are requested.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DefinicaoClasseDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.DefinicaoClasseService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Lombok's RequiredArgsConstructor generates a constructor for the final service field, and Spring
 * injects through it.
 */
@RequestMapping("/api/definicoes-classes")
@RequiredArgsConstructor
@RestController
public class DefinicaoClasseResource {

    private final DefinicaoClasseService service;

    @GetMapping
    public ResponseEntity<List<DefinicaoClasseDTO>> findDefinicoesServidores(ServidorParams params) {
        return ResponseEntity.ok(service.findDefinicoesServidores(params));
    }

    @GetMapping("/aposentados")
    public ResponseEntity<List<DefinicaoClasseDTO>> findDefinicoesAposentadosPensionistas(ServidorParams params) {
        return ResponseEntity.ok(service.findDefinicoesAposentadosPensionistas(params));
    }
}
