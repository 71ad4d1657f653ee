/*
 * Exposes two read endpoints under /api/recursos that take the same validated FindRecursoParams.
 * One returns a recurso's detail from RecursoService.findRecurso; the other returns its attached
 * files from findArquivos.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.RecursoService;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/recursos")
@RequiredArgsConstructor
public class RecursoResource {

  /**
   * Injected through the constructor that Lombok generates for final fields.
   */
  private final RecursoService service;

  @GetMapping("/detalhes")
  public ResponseEntity<RecursoDTO> findRecurso(@Valid FindRecursoParams params) {
    return ResponseEntity.ok(service.findRecurso(params));
  }

  /**
   * Returns a plain list rather than a page, so every matching file comes back in one response.
   */
  @GetMapping("/arquivos")
  public ResponseEntity<List<RecursoArquivoDTO>> findArquivos(@Valid FindRecursoParams params) {
    return ResponseEntity.ok(service.findArquivos(params));
  }
}
