/*
 * Accepts POST requests at /api/interessado-edital whose JSON body is validated and passed to
 * InteressadoEditalService.save, returning the saved entity with status 200.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;
import br.com.ralronex.portaltransparencia.comprasportal.service.InteressadoEditalService;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriComponentsBuilder;

@RestController
@RequestMapping("/api/interessado-edital")
public class InteressadoEditalResource {

	private final InteressadoEditalService interessadoEditalService;
	
	public InteressadoEditalResource(InteressadoEditalService interessadoEditalService) {
		this.interessadoEditalService = interessadoEditalService;
	}
	
	@PostMapping
	public ResponseEntity<InteressadoEdital> salvar(@Valid @RequestBody InteressadoEdital interessadoEdital, UriComponentsBuilder builder, HttpServletRequest request) {
		return ResponseEntity.ok(interessadoEditalService.save(interessadoEdital));
	}
}
