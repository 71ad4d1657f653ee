/*
 * Looks up parameter records keyed by entity, exercise and code, either for an exact exercise or
 * for the latest one.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCParametro;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public interface ParametrosRepository extends CrudRepository<PROTOCParametro, Long> {

  Optional<PROTOCParametro> findByIdEntidadeIdAndIdExercicioAndIdCodigo(Long entidade, Long exercicio, Long codigo);

  /**
   * With rows for exercises 5 and 7, this returns the exercise 7 row, and an empty Optional when
   * none exist.
   */
  Optional<PROTOCParametro> findFirstByIdEntidadeIdAndIdCodigoOrderByIdExercicioDesc(Long entidade, Long codigo);
}
