/*
 * Repository for Template with two JPQL queries, both leaving out the template with id 0.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.Template;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TemplateRepository extends CrudRepository<Template, Long> {
    /**
     * Keeps templates with at least one templateExercicio for the entidade; EXISTS tests this
     * without joining rows.
     */
    @Query("from Template a where a.id <> 0 and exists ( from a.templateExercicios b where b.entidade = ?1)")
    List<Template> findTemplateDiffZeroByEntidade(Long entidade);

    /**
     * The left join with te IS NULL also keeps templates that have no templateExercicios at all.
     */
    @Query("select t from Template t LEFT JOIN t.templateExercicios te WHERE t.id <> 0 " +
           "and (te.entidade IN :entidadeIds or te IS NULL) ")
    List<Template> findByTemplateExercicioEntidadeIn(@Param("entidadeIds") List<Long> entidadeId);

}
