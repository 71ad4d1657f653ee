/*
 * Stores and reads monthly statistics rows, filtered either by entity and exercise or by entity
 * alone.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicMensal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EstatisticaEsicMensalRepository
    extends CrudRepository<EstatisticaEsicMensal, Long> {

  List<EstatisticaEsicMensal> findByEntidadeAndExercicio(Long entidade, Long ano);

  /**
   * Without the exercise filter, this returns the entity's rows across every exercise.
   */
  List<EstatisticaEsicMensal> findByEntidade(Long entidade);

}
