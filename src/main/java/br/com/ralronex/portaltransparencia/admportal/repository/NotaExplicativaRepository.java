/*
 * Repository of NotaExplicativa with queries derived from method names, filtering by entidade and
 * optionally by exercicio.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.NotaExplicativa;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface NotaExplicativaRepository extends CrudRepository<NotaExplicativa, Long> {
    /**
     * Returns all matches unpaged; the paged overloads below take a Pageable to limit and sort the
     * result.
     */
    List<NotaExplicativa> findByEntidadeAndExercicio(Long entidade, Long exercicio);
    Page<NotaExplicativa> findByEntidade(Long entidade, Pageable pageable);
    Page<NotaExplicativa> findByEntidadeAndExercicio(Long entidade, Long exercicio, Pageable pageable);
}
