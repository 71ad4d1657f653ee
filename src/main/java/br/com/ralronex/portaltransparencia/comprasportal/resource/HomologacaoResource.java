/*
 * Provides GET endpoints under /api/homologacoes that bind query parameters and delegate unchanged
 * to HomologacaoService, answering 200 with whatever it returns. The base path lists homologacoes
 * for a licitacao given entidade, exercicio, tipoLicitacao and licitacao; /detalhes and /arquivos
 * also need exercicioLicitacao and pessoa, bound into FindHomologacaoParams.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.HomologacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.HomologacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/homologacoes")
public class HomologacaoResource {

	private final HomologacaoService homologacaoService;
	
	@Autowired
	public HomologacaoResource(HomologacaoService homologacaoService) {
		this.homologacaoService = homologacaoService;
	}
	
	/**
	 * No path is added here, so this handler is told apart from other mappings on the base path
	 * only by its required parameters; all four must be present for Spring to route the request
	 * here.
	 */
	@GetMapping(params = { "entidade", "exercicio", "tipoLicitacao", "licitacao" })
	public ResponseEntity<List<HomologacaoLicitacaoDTO>> findHomologacoes(FindLicitacaoParams params) {
		return ResponseEntity.ok(homologacaoService.findHomologacoes(params));
	}
	
	@GetMapping(value = "/detalhes", params = { "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa" })
	public ResponseEntity<HomologacaoLicitacaoDTO> findHomologacao(FindHomologacaoParams params) {
		return ResponseEntity.ok(homologacaoService.findHomologacao(params));
	}
	
	@GetMapping(value = "/arquivos", params = { "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa" })
	public ResponseEntity<List<HomologacaoArquivo>> findArquivos(FindHomologacaoParams params) {
		// The file list is returned as the service builds it; an empty list still yields status
		// 200.
		List<HomologacaoArquivo> listMidia = homologacaoService.findArquivos(params);
		return ResponseEntity.ok(listMidia);
	}
}
