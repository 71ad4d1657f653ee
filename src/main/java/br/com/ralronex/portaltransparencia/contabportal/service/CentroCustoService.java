package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Lists centro de custo entries. Estocadores are filtered by entidade, exercicio and orgao,
 * consumidores by entidade only.
 */
@Service
public interface CentroCustoService {

	public List<CentroCustoDTO> findAllEstocadores(Long entidade, Long exercicio, String orgao);

	public List<CentroCustoDTO> findAllConsumidores(Long entidade);
	
}
