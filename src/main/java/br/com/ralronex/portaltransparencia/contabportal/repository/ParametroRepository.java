/*
 * Merges the ReadOnlyRepository operations keyed by ParametroPK with the custom four-value lookup,
 * giving callers one interface for both.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.ParametroPK;

public interface ParametroRepository extends ReadOnlyRepository<Parametro, ParametroPK>, ParametroCustomRepository {
}
