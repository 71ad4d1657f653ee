/*
 * Gives ReadOnlyRepository access to QuadroSalarial, keyed by the composite QuadroSalarialPk. It
 * adds Spring Data query-by-example lookups that match against a probe QuadroSalarial instance.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarial;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarialPk;

import org.springframework.data.repository.query.QueryByExampleExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface QuadroSalarialRepository extends ReadOnlyRepository<QuadroSalarial, QuadroSalarialPk>, QueryByExampleExecutor<QuadroSalarial> {

}
