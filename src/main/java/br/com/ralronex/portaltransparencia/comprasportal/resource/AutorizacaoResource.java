/*
 * Serves GET endpoints under /api/autorizacoes that turn query parameters into parameter objects,
 * pass them straight to AutorizacaoService and return the result with status 200. The list is
 * looked up by the licitacao identifiers, while detail and file lookups are keyed by entidade,
 * exercicio and numeroRequisicao instead.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AutorizacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AutorizacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/autorizacoes")
public class AutorizacaoResource {

	private final AutorizacaoService autorizacaoService;
	
	@Autowired
	public AutorizacaoResource(AutorizacaoService autorizacaoService) {
		this.autorizacaoService = autorizacaoService;
	}
	
	@GetMapping(params = { "entidade", "exercicio", "tipoLicitacao", "licitacao" })
	public ResponseEntity<List<AutorizacaoLicitacaoDTO>> findAutorizacoes(FindLicitacaoParams params) {
		return ResponseEntity.ok(autorizacaoService.findAutorizacoes(params));
	}
	
	/**
	 * The detail and file mappings share the same three required parameters and the
	 * FindAutorizacaoParams binding, so changing one set without the other makes the two endpoints
	 * select records differently.
	 */
	@GetMapping(value = "/detalhes", params = { "entidade", "exercicio", "numeroRequisicao" })
	public ResponseEntity<AutorizacaoLicitacaoDTO> findAutorizacao(FindAutorizacaoParams params) {
		return ResponseEntity.ok(autorizacaoService.findAutorizacao(params));
	}
	
	@GetMapping(value = "/arquivos", params = { "entidade", "exercicio", "numeroRequisicao" })
	public ResponseEntity<List<AutorizacaoArquivo>> findArquivos(FindAutorizacaoParams params) {
		// If the service returns null, ResponseEntity.ok still answers 200, with an empty body.
		return ResponseEntity.ok(autorizacaoService.findArquivos(params));
	}
}
