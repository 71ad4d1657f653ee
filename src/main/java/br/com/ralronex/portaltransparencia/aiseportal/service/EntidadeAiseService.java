/*
 * Declares entity-code operations: two void methods taking AiseParams, and a lookup returning the
 * PortalParametroContabil for an entity id.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AiseParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

public interface EntidadeAiseService {

    void setCodigoEntidadeAise(AiseParams params);

    void setCodigoEntidadeAiseObras(AiseParams params);

    PortalParametroContabil getCodigoEntidadeAise(Long entidade);

}
