/*
 * Repository for EloPortalConfiguracaoAparencia entities with Long ids, built on the core
 * CrudRepository. It adds one lookup that returns a single record for an entidade and exercicio
 * pair.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.EloPortalConfiguracaoAparencia;

import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface EloPortalConfiguracaoAparenciaRepository extends CrudRepository<EloPortalConfiguracaoAparencia, Long> {

    EloPortalConfiguracaoAparencia findByEntidadeAndExercicio(@Param("entidade") Long entidade, @Param("exercicio") Long exercicio);

}
