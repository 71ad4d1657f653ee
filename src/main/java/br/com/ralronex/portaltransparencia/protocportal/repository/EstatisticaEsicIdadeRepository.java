/*
 * Stores and reads age statistics rows, with a lookup for one entity in one exercise.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicIdade;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EstatisticaEsicIdadeRepository
    extends CrudRepository<EstatisticaEsicIdade, Long> {

  /**
   * Argument order follows the method name: entity first, then exercise.
   */
  List<EstatisticaEsicIdade> findByEntidadeAndExercicio(Long entidade, Long ano);

}
