/*
 * Serves read-only HTTP endpoints for reimbursement and refund requests: a paged, filtered
 * listing, one record by id, the files attached to a record and the available reimbursement types.
 * Each handler passes its inputs straight to ReembolsoRessarcimentoService and returns the result
 * as JSON.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReembolsoRessarcimentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ReembolsoRessarcimentoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ReembolsoRessarcimentoService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/reembolsos")
@RequiredArgsConstructor
public class ReembolsoRessarcimentoResource {

	private final ReembolsoRessarcimentoService reembolsoRessarcimentoService;

	@GetMapping
	public ResponseEntity<Page<ReembolsoRessarcimentoDTO>> findAllReembolsos(@RequestHeader(name = "entidade") Long entidade,
			@RequestHeader(name = "exercicio") Long exercicio,
			ReembolsoRessarcimentoParams params, Pageable pageable) {
		// Header values overwrite any entidade or exercicio bound from the query string, so the
		// listing is always filtered by the headers.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(reembolsoRessarcimentoService.findReembolsosRessarcimentos(params, pageable));
	}

	@GetMapping("/detail")
	public ResponseEntity<ReembolsoRessarcimentoDTO> findReembolso(@RequestParam("reembolsoId") Long reembolsoId){
		return ResponseEntity.ok(reembolsoRessarcimentoService.findReembolsoRessarcimento(reembolsoId));
	}

	/**
	 * The params condition means a request without reembolsoId does not match this mapping at all.
	 */
	@GetMapping(value = "/arquivos", params = {"reembolsoId"})
	public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(@RequestParam("reembolsoId") Long reembolsoId) {
		return ResponseEntity.ok(reembolsoRessarcimentoService.findArquivos(reembolsoId));
	}

	@GetMapping("/tipos-reembolso")
	public ResponseEntity<List<TipoSolicitacaoReembolso>> getTiposReembolso() {
		return ResponseEntity.ok(reembolsoRessarcimentoService.getTiposReembolso());
	}
}
