/*
 * Exposes read-only HTTP GET endpoints under /api/adjudicacoes that bind query-string parameters
 * into parameter objects and hand them unchanged to AdjudicacaoService, wrapping each result in a
 * 200 response. The list endpoint selects by entidade, exercicio, tipoLicitacao and licitacao,
 * while the detail and file endpoints also need exercicioLicitacao and pessoa to pin down one
 * adjudicated party.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AdjudicacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adjudicacoes")
public class AdjudicacaoResource {

	/**
	 * Set once through constructor injection; all three handlers delegate to it and keep no state
	 * of their own.
	 */
	private final AdjudicacaoService adjudicacaoService;

	@Autowired
	public AdjudicacaoResource(AdjudicacaoService adjudicacaoService) {
		this.adjudicacaoService = adjudicacaoService;
	}
	
	/**
	 * Spring matches this handler only when all four query parameters are present, so a request
	 * missing any one of them does not reach it.
	 */
	@GetMapping(params = { "entidade", "exercicio", "tipoLicitacao", "licitacao" })
	public ResponseEntity<List<AdjudicacaoLicitacaoDTO>> findAdjudicacoes(FindLicitacaoParams params) {
		return ResponseEntity.ok(adjudicacaoService.findAdjudicacoes(params));
	}
	
	@GetMapping(value = "/detalhes", params = { "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa" })
	public ResponseEntity<AdjudicacaoLicitacaoDTO> findAdjudicacao(FindAdjudicacaoParams params) {
		return ResponseEntity.ok(adjudicacaoService.findAdjudicacao(params));
	}
	
	@GetMapping(value = "/arquivos", params = { "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa" })
	public ResponseEntity<List<AdjudicacaoArquivo>> findArquivos(FindAdjudicacaoParams params) {
		List<AdjudicacaoArquivo> listMidia = adjudicacaoService.findArquivos(params);
		return ResponseEntity.ok(listMidia);
	}
	

}
