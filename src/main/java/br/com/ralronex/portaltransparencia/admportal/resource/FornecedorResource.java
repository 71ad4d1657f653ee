/*
 * Read-only admin endpoints for Fornecedor records that pass paging and filter parameters straight
 * to FornecedorService and wrap each result in 200 OK.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FornecedorParams;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/fornecedores")
public class FornecedorResource {

    private final FornecedorService fornecedorService;

    public FornecedorResource(FornecedorService fornecedorService) {
        this.fornecedorService = fornecedorService;
    }


	@GetMapping
	public ResponseEntity<Page<Fornecedor>> getFornecedores(Pageable pageable, FornecedorParams fornecedorParams){
		return ResponseEntity.ok(fornecedorService.getFornecedores(pageable, fornecedorParams));
	}

	@GetMapping("/{id}")
	public ResponseEntity<Fornecedor> getFornecedor(@PathVariable Long id){
		return ResponseEntity.ok(fornecedorService.getFornecedor(id));
	}


}
