/*
 * Repository for EloPortalParametroTexto keyed by EloPortalParametroTextoPK, adding one
 * three-field lookup to the inherited CrudRepository operations.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.EloPortalParametroTexto;
import br.com.ralronex.portaltransparencia.admportal.domain.EloPortalParametroTextoPK;

public interface EloPortalParametroTextoRepository
    extends CrudRepository<EloPortalParametroTexto, EloPortalParametroTextoPK> {

  /**
   * Arguments bind in order to idEntidade, idExercicio and idTipoCadastro; one record, not a list,
   * comes back.
   */
  EloPortalParametroTexto findByIdEntidadeAndIdExercicioAndIdTipoCadastro(
      Long entidade, Long exercicio, Long tipoCadastro);

}
