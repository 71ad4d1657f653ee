/*
 * Read-only access to AutorizacaoArquivo records through one finder whose query Spring Data
 * derives from the method name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AutorizacaoArquivo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AutorizacaoArquivoRepository extends ReadOnlyRepository<AutorizacaoArquivo, Long> {
    /**
     * Matches entidade, exercicio and numeroRequisicao together, returning every hit or an empty
     * list.
     */
    List<AutorizacaoArquivo> findByEntidadeAndExercicioAndNumeroRequisicao(final Long entidade, final Long exercicio,
                                                                           final Long numeroRequisicao);
}
