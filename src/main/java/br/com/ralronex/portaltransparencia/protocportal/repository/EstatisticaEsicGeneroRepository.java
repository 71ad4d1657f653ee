/*
 * Stores and reads gender statistics rows, adding a lookup by entity and exercise.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicGenero;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EstatisticaEsicGeneroRepository
    extends CrudRepository<EstatisticaEsicGenero, Long> {

  /**
   * Both values filter by equality, and the ano argument fills the exercicio condition.
   */
  List<EstatisticaEsicGenero> findByEntidadeAndExercicio(Long entidade, Long ano);

}
