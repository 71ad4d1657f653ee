/*
 * Answers the compras diretas supplier queries from the local ComprasDiretaRepository and passes
 * the pageable and params through unchanged, so all filtering, paging and totalling happen in the
 * repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaFornecedorDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ComprasDiretaRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ComprasDiretaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class ComprasDiretaSustentacaoService implements ComprasDiretaService  {

	private final ComprasDiretaRepository comprasDiretaRepository;

	/**
	 * The caller supplies the repository through this constructor, and it is kept in a final field
	 * for the life of the service.
	 */
	public ComprasDiretaSustentacaoService(ComprasDiretaRepository comprasDiretaRepository) {
		this.comprasDiretaRepository = comprasDiretaRepository;
	}

	@Override
	public Page<ComprasDiretaFornecedorDTO> getFornecedores(Pageable pageable, ComprasDiretaParams params) {
		return comprasDiretaRepository.findFornecedores(pageable, params);
	}

	@Override
	public ComprasDiretaFornecedorDTO getFornecedoresTotais(ComprasDiretaParams params) {
		return comprasDiretaRepository.findFornecedoresTotais(params);
	}

}
