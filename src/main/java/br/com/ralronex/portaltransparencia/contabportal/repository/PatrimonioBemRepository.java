/*
 * Combines ReadOnlyRepository access to PatrimonioBem by PatrimonioBemPK with the
 * PatrimonioBemRepositoryCustom methods and Querydsl predicate execution, so callers can filter
 * with predicates built at runtime.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBemPK;

import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface PatrimonioBemRepository extends ReadOnlyRepository<PatrimonioBem, PatrimonioBemPK>, PatrimonioBemRepositoryCustom, QuerydslPredicateExecutor<PatrimonioBem> {

}
