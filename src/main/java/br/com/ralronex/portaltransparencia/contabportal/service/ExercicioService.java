/*
 * Contract for the year (Exercicio) services: listing an entity's years, optionally for one year,
 * choosing a default year, fetching one by its composite key and reading its expense-model id.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.ExercicioPK;

import java.util.List;
import java.util.Optional;

public interface ExercicioService {

    List<Exercicio> getExercicios(Long idEntidade);

    List<Exercicio> getExerciciosByAno(Long idEntidade, Long ano);
    Optional<Exercicio> findExercicioPadrao();

    Exercicio findOne(ExercicioPK pk);

    Long findModeloDespesa(Long entidade, Long exercicio);
}
