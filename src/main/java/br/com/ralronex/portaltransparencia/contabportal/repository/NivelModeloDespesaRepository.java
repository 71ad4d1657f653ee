/*
 * Read-only lookups of expense model levels by model and type, plus either the legal level or the
 * order.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.NivelModeloDespesa;
import br.com.ralronex.portaltransparencia.contabportal.domain.NivelModeloDespesaPK;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface NivelModeloDespesaRepository extends ReadOnlyRepository<NivelModeloDespesa, NivelModeloDespesaPK> {

	/**
	 * Returns a single entity, so Spring Data gives null when no row matches and raises an
	 * exception when more than one does.
	 */
	@Query("from NivelModeloDespesa where id.modeloDespesa = :modeloDespesa and id.tipo = :tipo and nivelLei = :nivelLei")
	NivelModeloDespesa findbyNivelModelo(@Param("modeloDespesa") Long modeloDespesa, @Param("tipo") String tipo,
			@Param("nivelLei") String nivelLei);

	/**
	 * Results are cached in nivel-modelo-despesa under a key from tenantCacheKeyGenerator, so a
	 * repeated call with the same key skips the query; the cast compares id.ordem with ordem as
	 * integers.
	 */
	@Cacheable(cacheNames = "nivel-modelo-despesa", keyGenerator = "tenantCacheKeyGenerator")
	@Query("from NivelModeloDespesa where id.modeloDespesa = :modeloDespesa and id.tipo = :tipo and cast(id.ordem as integer) = :ordem")
	NivelModeloDespesa findbyOrdemModelo(@Param("modeloDespesa") Long modeloDespesa, @Param("tipo") String tipo,
			@Param("ordem") Integer ordem);

}
