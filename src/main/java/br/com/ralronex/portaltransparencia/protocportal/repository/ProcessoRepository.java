/*
 * Data access for Processo entities keyed by Long, with two JPQL lookups on fields of the Processo
 * id, plus the custom methods from ProcessoRepositoryCustom.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;

import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ProcessoRepository extends CrudRepository<Processo, Long>, ProcessoRepositoryCustom {

	/**
	 * Entidade id, ano (bound from exercicio), numero, tipo id and senha must all match, so an
	 * empty Optional means either no such process or a differing senha.
	 */
	@Query("FROM Processo P WHERE P.id.entidade.id = :entidade AND P.id.ano = :exercicio AND P.id.numero = :numero AND P.id.tipo.id = :tipo and P.senha = :senha")
	Optional<Processo> findByEntidadeExercicioTipoSenha(@Param("entidade") Long entidade,
			@Param("exercicio") Long exercicio, @Param("numero") Long numero, @Param("tipo") Long tipo,
			@Param("senha") String senha);
        
        
        /**
         * Same key match as above but without the senha condition, so it finds the process from
         * its key fields alone.
         */
        @Query("FROM Processo P WHERE P.id.entidade.id = :entidade AND P.id.ano = :exercicio AND P.id.numero = :numero AND P.id.tipo.id = :tipo")
	Optional<Processo> findByEntidadeExercicioTipoNumero(@Param("entidade") Long entidade,
			@Param("exercicio") Long exercicio, @Param("numero") Long numero, @Param("tipo") Long tipo);
}
