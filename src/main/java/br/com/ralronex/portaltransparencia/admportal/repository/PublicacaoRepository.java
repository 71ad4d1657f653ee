/*
 * Repository for Publicacao, with existence checks by report group and a lookup of the highest
 * ordem in a subgroup.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Publicacao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface PublicacaoRepository extends CrudRepository<Publicacao, Long> {
    boolean existsByGrupoId(Long idGrupoRelatorio);

    boolean existsByGrupoIdIn(List<Long> idsGrupoRelatorios);

    /**
     * COALESCE turns the NULL of a subgroup with no publications into 0, so the primitive long
     * return gets a value.
     */
    @Query("SELECT COALESCE(MAX(pub.ordem),0) FROM Publicacao pub INNER JOIN PublicacaoSubGrupoExercicio subGrupoExercicio ON subGrupoExercicio.id = pub.grupo.id WHERE subGrupoExercicio.subGrupoRelatorio.id = :id")
    long findLastOrdemBySubgrupo(Long id);
}
