/*
 * Data access for Local entities keyed by LocalPK, plus one lookup by key fields.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Local;
import br.com.ralronex.portaltransparencia.protocportal.domain.LocalPK;

public interface LocalRepository extends CrudRepository<Local, LocalPK> {
	/**
	 * Spring Data derives this query from the name, matching id.id and id.entidade.id; it returns
	 * null when no row matches.
	 */
	Local findOneByIdIdAndIdEntidadeId(Long id, Long entidade);
}
