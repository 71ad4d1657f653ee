/*
 * Spring Data repository for daily access counters with Querydsl predicates. It provides id
 * generation, grand totals, lookup by date, a date-range page and an explicit table lock.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.TotalAcesso;

import java.time.LocalDate;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Repository;

@Repository(value="totalAcessoRepository")
public interface TotalAcessoRepository extends CrudRepository<TotalAcesso, Long>, QuerydslPredicateExecutor<TotalAcesso>  {

	/**
	 * COALESCE makes an empty table give 1, while a largest id of 41 gives 42.
	 */
	@Query(value="SELECT COALESCE(MAX(t.id)+1, 1) AS ID FROM TotalAcesso t")
    public Long getNextId();

	/**
	 * SUM over no rows yields null, not zero; the diary total below behaves the same.
	 */
	@Query(value="SELECT SUM(t.totalAcessos) FROM TotalAcesso t")
	public Long getTotalAcessos();
	
	@Query(value="SELECT SUM(t.totalDiarioOficial) FROM TotalAcesso t")
	public Long getTotalAcessosDiarioOficial();

    public Optional<TotalAcesso> findByData(LocalDate data);

    @Modifying
    @Query(value = "lock table eloportaltotalacessos  IN EXCLUSIVE MODE", nativeQuery = true)
    public void lockTable();

    /**
     * JPQL BETWEEN includes both the start and the end date.
     */
    public Page<TotalAcesso> findAllByDataBetween(LocalDate dataInicio, LocalDate dataFim, Pageable pageable);

}
