/*
 * Gives Exercicio records, keyed by ExercicioPK, the CrudRepository operations plus
 * QuerydslPredicateExecutor lookups, so callers filter by passing a Querydsl Predicate instead of
 * adding finder methods.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.ExercicioPK;

import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface ExercicioRepository extends CrudRepository<Exercicio, ExercicioPK>, QuerydslPredicateExecutor<Exercicio> {


}
