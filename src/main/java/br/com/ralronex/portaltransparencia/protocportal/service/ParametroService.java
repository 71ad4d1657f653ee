/*
 * Lookups of parametro settings by entity, exercise and code.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCParametro;

import java.util.Optional;

public interface ParametroService {
    /**
     * A missing parametro is an empty Optional, not null.
     */
    Optional<PROTOCParametro> findParametroByEntidadeExercicioCodigo(Long entidade, Long exercicio, Long codigo);

    /**
     * Unlike the Optional lookup, this one takes no exercicio and answers with a String.
     */
    String findParametroPorEntidadeEExercicio(Long entidade, Long codigo);

    String findTipoProcessoProtocoloOrThrow(Long entidade, Long exercicio);
}
