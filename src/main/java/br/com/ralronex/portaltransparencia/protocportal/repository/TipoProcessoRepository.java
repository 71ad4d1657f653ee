/*
 * Read-only data access for TipoProcesso entities keyed by Long, built on ReadOnlyRepository
 * rather than CrudRepository.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.TipoProcesso;

import org.springframework.stereotype.Repository;

@Repository
public interface TipoProcessoRepository extends ReadOnlyRepository<TipoProcesso, Long> {

}
