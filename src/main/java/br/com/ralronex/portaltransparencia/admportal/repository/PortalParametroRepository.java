/*
 * Reads portal parameters keyed by entidade, exercicio and id, where entidade 0 or exercicio 0
 * serves as a fallback level. Lookups use derived queries, a native SQL query and JPQL queries,
 * and QuerydslPredicateExecutor adds predicate-based queries.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface PortalParametroRepository extends CrudRepository<PortalParametroContabil, PortalParametroPK>,
        QuerydslPredicateExecutor<PortalParametroContabil> {

    /**
     * Exact match on all three key parts; returns null when no row exists.
     */
    PortalParametroContabil findOneByIdEntidadeAndIdExercicioAndIdId(Long entidade, Long exercicio, Long id);

    /**
     * Takes the row with the highest exercicio for that entidade and id, so an exercicio-0 row
     * comes back only when it is the only row.
     */
    PortalParametroContabil findFirstByIdEntidadeAndIdIdOrderByIdExercicioDesc(Long entidade, Long id);

    /**
     * For each requested id it returns one row, by priority: entidade with exercicio; else
     * entidade with exercicio 0; else entidade 0 with exercicio; else entidade 0 with exercicio 0.
     * Each NOT EXISTS drops a level when a higher one holds the id. Example: for entidade 5,
     * exercicio 7 and id 10 stored only at (5,0) and (0,0), the (5,0) row is returned. Ids with no
     * row are absent from the result.
     */
    @Query(value = "SELECT portal_parametro.entidade,   portal_parametro.exercicio,   portal_parametro.id,   " +
            "portal_parametro.descricao,   portal_parametro.valor  FROM eloportalpublicacaoparametro " +
            "portal_parametro  WHERE (portal_parametro.id in (:idsParametros))   " +
            "AND ((portal_parametro.entidade = :entidade AND portal_parametro.exercicio = :exercicio)    " +
            "OR (portal_parametro.entidade = :entidade AND portal_parametro.exercicio = 0 " +
            "AND NOT EXISTS   (SELECT portal_parametro_1.entidade, portal_parametro_1.exercicio, " +
            "portal_parametro_1.id    FROM eloportalpublicacaoparametro portal_parametro_1    " +
            "WHERE portal_parametro_1.entidade = :entidade AND portal_parametro_1.exercicio = :exercicio " +
            "AND portal_parametro_1.id = portal_parametro.id))    OR (portal_parametro.entidade = 0 " +
            "AND portal_parametro.exercicio = :exercicio AND NOT EXISTS" +
            "    (SELECT portal_parametro_2.entidade, portal_parametro_2.exercicio, portal_parametro_2.id" +
            "    FROM eloportalpublicacaoparametro portal_parametro_2    " +
            "WHERE portal_parametro_2.entidade = :entidade AND portal_parametro_2.exercicio IN (0, :exercicio) " +
            "AND portal_parametro_2.id = portal_parametro.id))   OR (portal_parametro.entidade = 0 AND " +
            "portal_parametro.exercicio = 0 AND NOT EXISTS" +
            "    (SELECT portal_parametro_3.entidade, portal_parametro_3.exercicio, portal_parametro_3.id    " +
            "FROM eloportalpublicacaoparametro portal_parametro_3    " +
            "WHERE ((portal_parametro_3.entidade = 0 AND portal_parametro_3.exercicio = :exercicio)    " +
            "OR (portal_parametro_3.entidade = :entidade AND portal_parametro_3.exercicio IN (0, :exercicio))) " +
            "AND portal_parametro_3.id = portal_parametro.id)))  ORDER BY portal_parametro.id ASC",
            nativeQuery = true)
    List<PortalParametroContabil> findAllByEntidadeExercicioAndIdsParametrosIn(Long entidade, Long exercicio,
                                                                               List<Long> idsParametros);

    /**
     * Finds each entidade/exercicio row where parameter idParametro holds exactly valor, ordered
     * by entidade, then newest exercicio first.
     */
    @Query(value = """
                     select p from PortalParametroContabil p
                     where p.id.id = :idParametro
                           and p.valor = :valor
                     order by p.id.entidade asc, p.id.exercicio desc
            """)
    List<PortalParametroContabil> findAllByParametroAndValor(Long idParametro, String valor);

    /**
     * For the given entidade and for entidade 0, keeps per id only the row with the highest
     * exercicio not above the one requested. Example: rows at exercicio 3 and 5, requested 4: only
     * 3 is returned. One id can appear at both levels, the given entidade's row first when it is
     * positive.
     */
    @Query(value = """
            select p
            from PortalParametroContabil p
            where p.id.entidade in (:entidade, 0L)
            and p.id.exercicio <= :exercicio
            and not exists (
                select 1
                from PortalParametroContabil p2
                where p2.id.entidade = p.id.entidade
                and p2.id.id = p.id.id
                and p2.id.exercicio <= :exercicio
                and p2.id.exercicio > p.id.exercicio
            )
            order by p.id.entidade desc, p.id.exercicio desc
            """)
    List<PortalParametroContabil> findAllByEntidadeComMaiorExercicioPorParametro(Long entidade, Long exercicio);
}
