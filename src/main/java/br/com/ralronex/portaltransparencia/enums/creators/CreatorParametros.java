/*
 * Contract for building PortalParametroContabil entries keyed by Long for a given entidade and
 * exercicio.
 */
package br.com.ralronex.portaltransparencia.enums.creators;

import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

import java.util.Map;

public interface CreatorParametros {

    Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio);

}
