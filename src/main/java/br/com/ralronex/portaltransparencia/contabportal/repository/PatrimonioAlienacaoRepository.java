/*
 * Read-only repository for PatrimonioAlienacao that also carries the methods of
 * PatrimonioAlienacaoCustomRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PatrimonioAlienacaoRepository
		extends ReadOnlyRepository<PatrimonioAlienacao, Long>, PatrimonioAlienacaoCustomRepository {
	
	/**
	 * JPQL exact match on tipo, returning every matching row with no ordering.
	 */
	@Query("FROM PatrimonioAlienacao pa"
		+"        WHERE pa.tipo = :tipo ") 
	List<PatrimonioAlienacao> findByTipo(@Param(value = "tipo") String tipo);
}
