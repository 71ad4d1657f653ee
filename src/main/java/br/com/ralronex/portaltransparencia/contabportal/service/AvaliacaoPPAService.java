/*
 * Declares the lookup of PPA evaluations, which returns one aggregated DTO for each set of filter
 * parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;

public interface AvaliacaoPPAService {
    public AvaliacaoPPADTO findAvaliacoesPPA(AvaliacaoPPAParams params);
}
