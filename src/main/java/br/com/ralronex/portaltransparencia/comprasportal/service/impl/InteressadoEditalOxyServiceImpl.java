/*
 * Saves an interested party for a tender by passing the result of its toOxyCompras call to an
 * InteressadoClient, with no local repository or lookup involved.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.adm.compras.client.InteressadoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;
import br.com.ralronex.portaltransparencia.comprasportal.service.InteressadoEditalService;

public class InteressadoEditalOxyServiceImpl implements InteressadoEditalService {

  private final InteressadoClient interessadoClient;

  public InteressadoEditalOxyServiceImpl(final InteressadoClient interessadoClient) {
    this.interessadoClient = interessadoClient;
  }

  @Override
  public InteressadoEdital save(final InteressadoEdital interessadoEdital) {
    this.interessadoClient.saveInteressado(interessadoEdital.toOxyCompras());

    // Any result of saveInteressado goes unused, so the caller gets back its own argument and no
    // id or other value from the remote side.
    return interessadoEdital;
  }
}
