/*
 * Gives ReadOnlyRepository access to GrupoOcupacionalNivel, keyed by the composite
 * GrupoOcupacionalNivelPk. It adds Spring Data query-by-example lookups that match against a probe
 * GrupoOcupacionalNivel instance.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivel;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivelPk;

import org.springframework.data.repository.query.QueryByExampleExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface GrupoOcupacionalNivelRepository extends ReadOnlyRepository<GrupoOcupacionalNivel, GrupoOcupacionalNivelPk>, QueryByExampleExecutor<GrupoOcupacionalNivel> {

}
