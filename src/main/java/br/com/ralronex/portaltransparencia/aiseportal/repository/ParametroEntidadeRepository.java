/*
 * Declares a lookup of one entity parameter by entity code and identification text.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ParametroEntidade;

public interface ParametroEntidadeRepository {

    ParametroEntidade findParametroPorEntidade(Long codigoEntidade, String identificacao);
}
