/*
 * Serves the revenue-versus-commitment figures by delegating to the repository. Both results are
 * cached under separate cache names keyed by the params object, so repeated requests with equal
 * params skip the query.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaXDespesaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaXDespesaService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

public class ReceitaXDespesaServiceImpl implements ReceitaXDespesaService{

	private final ReceitaXDespesaRepository repository;

	@Autowired
	public ReceitaXDespesaServiceImpl(ReceitaXDespesaRepository repository) {
		this.repository = repository;
	}

	@Override
	@Cacheable("receitaxdespesa-receitas-empenhados")
	public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
		return repository.findReceitasEmpenhadosPorMes(params);
	}

	/**
	 * Returns the BigDecimal exactly as the repository gives it, with no rounding or scale change
	 * here.
	 */
	@Override
	@Cacheable("receitaxdespesa-empenhado-anual")
	public BigDecimal getValorEmpenhadoAnual(FindReceitaParams params) {
		return repository.getValorEmpenhadoAnual(params);
	}
	
}
