/*
 * Data access for Tramite entities keyed by TramitePK; the repository is named TramiteProcesso
 * although its entity type is Tramite.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Tramite;
import br.com.ralronex.portaltransparencia.protocportal.domain.TramitePK;

import org.springframework.stereotype.Repository;

@Repository
public interface TramiteProcessoRepository extends CrudRepository<Tramite, TramitePK> {
}
