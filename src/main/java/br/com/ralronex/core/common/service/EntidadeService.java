/*
 * Contract for fetching the main entity's information, with no arguments.
 */
package br.com.ralronex.core.common.service;

import br.com.ralronex.core.common.dto.EntidadeInfo;

public interface EntidadeService {

    EntidadeInfo findEntidadePrincipal();
}
