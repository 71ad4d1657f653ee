/*
 * Gives ReadOnlyRepository access to GrupoOcupacional, keyed by the composite GrupoOcupacionalPk.
 * It adds Spring Data query-by-example lookups that match against a probe GrupoOcupacional
 * instance.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacional;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalPk;

import org.springframework.data.repository.query.QueryByExampleExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface GrupoOcupacionalRepository extends ReadOnlyRepository<GrupoOcupacional, GrupoOcupacionalPk>, QueryByExampleExecutor<GrupoOcupacional> {

}
