/*
 * Handles travel-ticket records under /api/passagens: a paged search, the list of ticket types,
 * one record's details and its attached files, each delegated to PassagemService. Only the paged
 * search takes entidade and exercicio from headers. The other lookups use FindPessoalParams
 * exactly as bound from the query string.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaMovimentacaoPassagensDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PassagemService;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/passagens")
@AllArgsConstructor
public class PassagemResource {

    private final PassagemService passagemService;

    /**
     * The required headers overwrite any entidade and exercicio already bound from query
     * parameters before the search runs, so the headers alone set the scope.
     */
    @GetMapping
    public ResponseEntity<Page<DiariaMovimentacaoPassagensDTO>> findPassagens(@RequestHeader("entidade") Long entidade,
                                                              @RequestHeader("exercicio") Long exercicio,
                                                              FindPessoalParams params, Pageable pageable){
    	params.setEntidade(entidade);
    	params.setExercicio(exercicio);
        return ResponseEntity.ok(passagemService.findPassagens(params, pageable));
    }

    @GetMapping(value = "/tipos-passagem")
    public ResponseEntity<List<EnumCodigoDescricaoDTO<Long>>> getTiposPassagem(){
        return ResponseEntity.ok(passagemService.getTiposPassagem());
    }

    /**
     * An empty Optional from the service becomes the project's not-found exception, with no custom
     * message. The filter comes only from query parameters.
     */
    @GetMapping("/detail")
    public ResponseEntity<DiariaMovimentacaoPassagensDTO> findPassagem(FindPessoalParams filter) {
        return ResponseEntity.ok(passagemService.findPassagem(filter).orElseThrow(RestException::notFound));
    }

	/**
	 * Returns whatever file list the service builds for the bound filter, wrapped in a 200, with
	 * no not-found branch.
	 */
	@GetMapping("/arquivos")
	public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(FindPessoalParams findPessoalParams) {
		return ResponseEntity.ok(passagemService.findArquivos(findPessoalParams));
	}
	
}
