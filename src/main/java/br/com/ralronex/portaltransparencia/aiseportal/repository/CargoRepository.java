/*
 * Combines ReadOnlyRepository for Cargo, keyed by the composite CargoPk, with Spring Data
 * query-by-example lookups that match a probe Cargo. It also adds the methods declared in
 * CargoRepositoryCustom.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.Cargo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.CargoPk;

import org.springframework.data.repository.query.QueryByExampleExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface CargoRepository extends ReadOnlyRepository<Cargo, CargoPk>, QueryByExampleExecutor<Cargo>,
    CargoRepositoryCustom {
}
