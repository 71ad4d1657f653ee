/*
 * Declares read-only data access for TipoSituacaoConvenio entities keyed by Long, building on
 * ReadOnlyRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSituacaoConvenio;

import java.util.List;

public interface TipoSituacaoConvenioRepository extends ReadOnlyRepository<TipoSituacaoConvenio, Long> {
	
	/**
	 * Redeclares findAll with a List return type.
	 */
	public List<TipoSituacaoConvenio> findAll();

}
