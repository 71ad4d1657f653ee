/*
 * Stores and reads schooling statistics rows, adding a lookup by entity and exercise.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicEscolaridade;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EstatisticaEsicEscolaridadeRepository
    extends CrudRepository<EstatisticaEsicEscolaridade, Long> {

  /**
   * The parameter is named ano but binds to the exercicio property.
   */
  List<EstatisticaEsicEscolaridade> findByEntidadeAndExercicio(Long entidade, Long ano);

}
