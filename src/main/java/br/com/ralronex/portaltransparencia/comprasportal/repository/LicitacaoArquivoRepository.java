/*
 * Read-only access to LicitacaoArquivo records, the files of one tender, through a single finder
 * whose query Spring Data derives from the method name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.LicitacaoArquivo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface LicitacaoArquivoRepository extends ReadOnlyRepository<LicitacaoArquivo, Long> {
    /**
     * Entidade, exercicio, tipoLicitacao and licitacao must all match; the result holds every
     * matching file, or is empty.
     */
    List<LicitacaoArquivo> findByEntidadeAndExercicioAndTipoLicitacaoAndLicitacao(final Long entidade,
                                                                                  final Long exercicio,
                                                                                  final Long tipoLicitacao,
                                                                                  final Long licitacao);
}
