/*
 * Serves GET /api/avaliacao-ppa by copying the required exercicio request header into the
 * parameter object Spring binds from the query string, then returning the service's DTO with
 * status 200.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AvaliacaoPPAService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/avaliacao-ppa")
public class AvaliacaoPPAResource {
	private final AvaliacaoPPAService service;

	public AvaliacaoPPAResource(AvaliacaoPPAService service) {
		this.service = service;
	}

	@GetMapping
	public ResponseEntity<AvaliacaoPPADTO> findAvaliacoesPPA(@RequestHeader("exercicio") Long exercicio, AvaliacaoPPAParams params) {
		// The header value overwrites any exercicio bound from query parameters, so the header is
		// the only source of this filter; without the header, Spring rejects the request before
		// this method runs.
		params.setExercicio(exercicio);
		return ResponseEntity.ok(service.findAvaliacoesPPA(params));
	}
}
