/*
 * Exposes one read-only GET that returns the PortalParametroContabil list for an entidade and
 * exercicio taken from the URL path, delegating directly to AtendimentoService.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.service.AtendimentoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/")
public class AtendimentoResource {
	
	private final AtendimentoService atendimentoService;
	
	@Autowired
	public AtendimentoResource(AtendimentoService atendimentoService) {
		this.atendimentoService = atendimentoService;
	}
	
	@GetMapping("/atendimento/{entidade}/{exercicio}")
	public ResponseEntity<List<PortalParametroContabil>> getAtendimento(@PathVariable("entidade") Long entidade, @PathVariable("exercicio") Long exercicio) {
		// The service list is returned as is with 200, so an empty list yields an empty JSON array
		// rather than 404.
		return ResponseEntity.ok(atendimentoService.getAtendimento(entidade, exercicio));
	}

}
