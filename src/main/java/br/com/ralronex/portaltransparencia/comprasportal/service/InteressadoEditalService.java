package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;

public interface InteressadoEditalService {

    /**
     * Registers the supplier's interest in the bidding notice and returns what was stored.
     */
    InteressadoEdital save(InteressadoEdital interessadoEdital);
}
