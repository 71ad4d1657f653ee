/*
 * Gives Entidade records with Long ids the CrudRepository operations, the custom queries of
 * EntidadeContabilidadeCustomRepository and Querydsl Predicate lookups from
 * QuerydslPredicateExecutor.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface EntidadeContabilidadeRepository extends CrudRepository<Entidade, Long>, EntidadeContabilidadeCustomRepository, QuerydslPredicateExecutor<Entidade> {
}
