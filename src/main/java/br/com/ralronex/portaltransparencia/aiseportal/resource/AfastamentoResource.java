/*
 * Serves afastamento records under /api/afastamentos. The list endpoint copies the entidade
 * request header into the bound AfastamentoParams and passes them, with the paging request, to
 * AfastamentoService, returning the resulting page with status 200. A second endpoint returns
 * every TipoAfastamento constant.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.enums.TipoAfastamento;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.AfastamentoService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/afastamentos")
public class AfastamentoResource {

  private final AfastamentoService afastamentoService;

  @Autowired
  public AfastamentoResource(AfastamentoService afastamentoService) {
    this.afastamentoService = afastamentoService;
  }

  @GetMapping
  public ResponseEntity<Page<AfastamentoDTO>> findAfastamentos(@RequestHeader("entidade") Long entidade,
      @Valid AfastamentoParams params, Pageable pageable) {

    // This runs after @Valid has checked the bound params, so the header value replaces any
    // entidade taken from the query string after validation.
    params.setEntidade(entidade);
    return ResponseEntity.ok(afastamentoService.findAfastamentos(params, pageable));
  }

  @GetMapping("/tiposAfastamento")
  public ResponseEntity<TipoAfastamento[]> getSituacoes() {
    // values() returns a new array in declaration order on each call.
    return ResponseEntity.ok(TipoAfastamento.values());
  }


}
