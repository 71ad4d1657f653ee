/*
 * Plain CRUD repository for AcordoSemRecurso entities keyed by Long, with no queries of its own.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;

public interface AcordoSemRecursoRepository extends CrudRepository<AcordoSemRecurso, Long> {
}
