/*
 * Serves read-only GET endpoints under /api/arrecadacoes. Each handler binds query parameters into
 * an ArrecadacaoParams object, passes it unchanged to ArrecadacaoService, and returns the result
 * as a 200 response body, so all filtering lives in the service.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.InadimplenciaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ArrecadacaoService;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/arrecadacoes")
public class ArrecadacaoResource {

    /**
     * Injected by Spring through the constructor and shared by all three handlers.
     */
    private final ArrecadacaoService service;

    public ArrecadacaoResource(ArrecadacaoService service) {
        this.service = service;
    }

    /**
     * The params attribute makes this mapping match only when both entidade and exercicio are in
     * the query string, so a request lacking either never reaches this handler.
     */
    @GetMapping(params = { "entidade", "exercicio" })
    public ResponseEntity<List<ArrecadacaoDTO>> findReceitasArrecadacao(ArrecadacaoParams params) {
        return ResponseEntity.ok(service.findReceitasArrecadacao(params));
    }

    @GetMapping(value = "/inadimplencia", params = { "entidade", "exercicio" })
    public ResponseEntity<InadimplenciaDTO> loadValorInadimplencia(ArrecadacaoParams params) {
        return ResponseEntity.ok(service.loadValoresInadimplencia(params));
    }

    /**
     * All four parameters are required, so a /bairros request without receita or bairro is not
     * routed here.
     */
    @GetMapping(value = "/bairros", params = { "entidade", "exercicio", "receita", "bairro" })
    public ResponseEntity<List<ArrecadacaoBairroDTO>> findReceitasArrecadacaoPorBairros(ArrecadacaoParams params) {
        return ResponseEntity.ok(service.findReceitasArrecadacaoPorBairros(params));
    }
}
