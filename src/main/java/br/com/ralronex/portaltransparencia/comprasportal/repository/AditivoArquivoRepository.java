/*
 * Read-only access to AditivoArquivo records through one finder whose query Spring Data derives
 * from the method name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AditivoArquivo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AditivoArquivoRepository extends ReadOnlyRepository<AditivoArquivo, Long> {
    /**
     * Matches all four arguments together and returns every hit, or an empty list when none match.
     */
    List<AditivoArquivo> findByEntidadeAndExercicioAndNumeroAndSequencia(final Long entidade, final Long exercicio,
            final Long numero, final Long sequencia);
}
