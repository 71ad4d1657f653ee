/*
 * Serves a paged GET endpoint that returns EmpenhoEmLiquidacaoDTO records, merging the entidade
 * and exercicio request headers into the bound query parameters before delegating to
 * EmLiquidacaoService.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EmLiquidacaoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/em-liquidacao")
public class EmLiquidacaoResource {

	private final EmLiquidacaoService service;

	@Autowired
	public EmLiquidacaoResource(EmLiquidacaoService service) {
		this.service = service;
	}

	@GetMapping
	public ResponseEntity<Page<EmpenhoEmLiquidacaoDTO>> findEmLiquidacao(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, LiquidacaoParams params,
			Pageable pageable) {
		// Header values overwrite any entidade or exercicio bound from the query string, so the
		// headers always decide these filters; both headers are required, so a missing one rejects
		// the request first.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		// Responds 200 even when the page is empty.
		return ResponseEntity.ok(service.findEmLiquidacao(params, pageable));
	}

}
