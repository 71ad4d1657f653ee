/*
 * Read-only access to AdjudicacaoArquivo records, looked up by a six-part key through one finder
 * whose query Spring Data derives from the method name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AdjudicacaoArquivoRepository extends ReadOnlyRepository<AdjudicacaoArquivo, Long> {
    /**
     * All six arguments must match together; exercicio and exercicioLicitacao are separate
     * columns, and an empty list comes back when nothing matches.
     */
    List<AdjudicacaoArquivo> findByEntidadeAndExercicioAndExercicioLicitacaoAndTipoLicitacaoAndLicitacaoAndPessoa
            (final Long entidade, final Long exercicio, final Long exercicioLicitacao, final Long tipoLicitacao,
             final Long licitacao, final Long pessoa);
}
