/*
 * Repository for EmendaParlamentar that derives queries from method names and also exposes
 * findByParams from EmendaParlamentarRepositoryCustom.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface EmendaParlamentarRepository extends CrudRepository<EmendaParlamentar, Long>,
        EmendaParlamentarRepositoryCustom {
    /**
     * Returns every match in one list; the overload below has the same name but takes a Pageable.
     */
    List<EmendaParlamentar> findByEntidadeAndExercicio(Long entidade, Long exercicio);

    Page<EmendaParlamentar> findByEntidade(Long entidade, Pageable pageable);

    Page<EmendaParlamentar> findByEntidadeAndExercicio(Long entidade, Long exercicio, Pageable pageable);
}
