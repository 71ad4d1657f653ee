/*
 * Data access for Escolaridade entities keyed by a Long id, offering only the operations inherited
 * from CrudRepository.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;

import org.springframework.stereotype.Repository;

@Repository
public interface EscolaridadeRepository extends CrudRepository<Escolaridade, Long> {

}
