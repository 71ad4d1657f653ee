package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ContatoResponsavel;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Contacts of the people responsible for an entity in an exercise.
 */
@Repository
public interface ContatoResponsavelRepository extends CrudRepository<ContatoResponsavel, Long> {

	List<ContatoResponsavel> findByEntidadeAndExercicioOrderByCargo(Long entidade, Long exercicio);
}
