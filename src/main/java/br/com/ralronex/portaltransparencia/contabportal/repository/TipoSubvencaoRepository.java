/*
 * Declares read-only data access for TipoSubvencao entities keyed by Long, building on
 * ReadOnlyRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;

import java.util.List;

public interface TipoSubvencaoRepository extends ReadOnlyRepository<TipoSubvencao, Long> {
	
	/**
	 * Redeclares findAll so callers receive a List.
	 */
	public List<TipoSubvencao> findAll();

}
