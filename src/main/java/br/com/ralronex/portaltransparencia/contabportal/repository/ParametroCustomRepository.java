/*
 * Fetches one Parametro by the four values entidade, exercicio, modulo and codigo.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;

public interface ParametroCustomRepository {

    Parametro findByEntidadeExercicioModuloAndCodigo(Long entidade, Long exercicio, String modulo, Long codigo);
}
