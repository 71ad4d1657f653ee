/*
 * Serves GET /api/bairros by binding query parameters into BairroParams and returning the string
 * list from BairroRepository.findBairros as a 200 body, with no service layer in between.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.repository.BairroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.BairroParams;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/bairros")
public class BairroResource {

    private final BairroRepository bairroRepository;

    public BairroResource(BairroRepository bairroRepository) {
        this.bairroRepository = bairroRepository;
    }

    /**
     * Matches only when entidade is present in the query string.
     */
    @GetMapping(params = { "entidade" })
    public ResponseEntity<List<String>> findFaixas(BairroParams params) {
        return ResponseEntity.ok(bairroRepository.findBairros(params));
    }
}
