/*
 * Repository for access log entries keyed by UUID, with a paged report filtered by calendar date.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.LogAcesso;

import java.time.LocalDate;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LogAcessoRepository extends CrudRepository<LogAcesso, UUID> {

    /**
     * date() drops the time part, so both bounds are whole inclusive days: passing the same day as
     * both bounds returns every entry logged on that day, at any time.
     */
    @Query("select l from LogAcesso l where date(l.dataHora) between :dataInicial and :dataFinal")
    Page<LogAcesso> getRelatorioAcessos(@Param("dataInicial")LocalDate dataInicial, @Param("dataFinal") LocalDate dataFinal, Pageable pageable);
}
