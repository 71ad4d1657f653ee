/*
 * Read-only repository for PublicacaoSubGrupoExercicio entities keyed by Long, adding no query
 * methods beyond those of ReadOnlyRepository.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;

public interface PublicacaoSubGrupoExercicioRepository
        extends ReadOnlyRepository<PublicacaoSubGrupoExercicio, Long> {

}
