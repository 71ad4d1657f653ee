/*
 * Serves revenue queries by passing each filter, and the page request where one is taken, straight
 * to the revenue repository and returning its result unchanged. Only the two general listing
 * methods are cached; every other call runs its repository query each time.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ReceitaServiceImpl implements ReceitaService {

	private final ReceitaRepository repository;

	@Autowired
	public ReceitaServiceImpl(ReceitaRepository repository) {
		this.repository = repository;
	}

	/**
	 * Cached under "receitas" with the params object as key by Spring's default key generation. A
	 * repeat call with equal params returns the stored list without querying, which relies on
	 * FindReceitaParams equality; the data stays as long as the cache keeps it.
	 */
	@Override
	@Cacheable("receitas")
	public List<ReceitaDTO> findReceitas(FindReceitaParams params) {
		return repository.findReceitas(params);
	}

	/**
	 * Uses a separate cache name, so its entries never collide with findReceitas even for equal
	 * params.
	 */
	@Override
	@Cacheable("receitas-valores")
	public List<ReceitaDTO> findReceitaValoresDia(FindReceitaParams params) {
		return repository.findReceitaValoresDia(params);
	}

	@Override
	public List<ReceitaDTO> findReceitasPorFonteRecurso(FindReceitaParams params) {
		return repository.findReceitasPorFonteRecurso(params);
	}

	@Override
	public List<ReceitaDTO> findDetalheReceitasPorFonteRecurso(FindReceitaParams params) {
		return repository.findDetalheReceitasPorFonteRecurso(params);
	}
	
	/**
	 * Paging and sorting come entirely from the Pageable; the repository returns the page slice
	 * together with the totals.
	 */
	@Override
	public Page<ReceitaDTO> findReceitasCovid(FindReceitaParams params, Pageable pageable) {
		return repository.findReceitasCovid(params, pageable);
	}

	@Override
	public List<RealizacaoReceitaDTO> findReceitaValoresRazao(FindReceitaParams params) {
		return repository.findReceitaValoresRazao(params);
	}

	/**
	 * Returns an empty Optional when the repository finds no matching revenue; no exception is
	 * raised here.
	 */
	@Override
	public Optional<ReceitaDTO> findReceita(FindReceitaParams params) {
		return repository.findReceita(params);
	}

	@Override
	public List<ReceitaDTO> findReceitaValorMes(FindReceitaParams params) {
		return repository.findReceitaValorMes(params);
	}

	@Override
	public List<ReceitaDTO> findReceitasDetalhada(FindReceitaParams params) {
		return repository.findReceitasDetalhada(params);
	}
	

	@Override
	public Page<ReceitaDTO> findReceitasFundeb(FindReceitaParams params, Pageable pageable) {
		return repository.findReceitasFundeb(params, pageable);
	}

	@Override
	public List<ReceitaFiltroDTO> findReceitaFiltro(FindReceitaParams params) {
		return repository.findReceitaFiltro(params);
	}
}
