/*
 * Declares a single Boolean check of whether a configuration exists for the given ServidorParams
 * and parametro.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

public interface PortalConfigParamService {

  Boolean existsConfigByParam(ServidorParams params, Long parametro);
}
