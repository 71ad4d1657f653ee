/*
 * Spring Data repository for per-exercise report subgroups. It offers a max-order query and
 * lookups by entity, exercise, subgroup and group.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PublicacaoSubGrupoExercicioRepository extends CrudRepository<PublicacaoSubGrupoExercicio, Long> {

    /**
     * #{#entityName} resolves to this repository's entity name. MAX yields null when no row
     * matches, so callers receive a null Long rather than zero.
     */
    @Query("  SELECT MAX(sge.subGrupoRelatorio.ordem) " +
           "FROM #{#entityName} sge " +
           "WHERE sge.exercicio                          = :exercicio " +
           "  AND sge.entidade                           = :entidade " +
           "  AND sge.subGrupoRelatorio.idGrupoRelatorio = :idGrupo ")
    Long findByMaxOrdem(@Param("entidade") Long entidade, @Param("exercicio") Long exercicio, @Param("idGrupo") Long idGrupo);

    List<PublicacaoSubGrupoExercicio> findByEntidadeAndExercicio(@Param("entidade") Long idEntidade, @Param("exercicio") Long exercicio);

    Optional<PublicacaoSubGrupoExercicio> findFirstBySubGrupoRelatorioId(Long subGrupoRelatorioId);
    /**
     * The name walks into subGrupoRelatorio for description and group id, then matches entity and
     * exercise. Only the first match is returned.
     */
    Optional<PublicacaoSubGrupoExercicio> findFirstBySubGrupoRelatorioDescricaoAndSubGrupoRelatorioIdGrupoRelatorioAndEntidadeAndExercicio(String descricao, Long idGrupoRelatorio, Long entidade, Long exercicio);

}
