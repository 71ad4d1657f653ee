package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;

import java.util.List;

/**
 * Cost-centre lookups scoped to one entity, optionally narrowed by orgao.
 */
public interface CentroCustoCustomRepository {

	public List<CentroCustoDTO> findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidade(Long entidade);

	public List<CentroCustoDTO> findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidadeAndOrgao(Long entidade, String orgao);
}
