package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;

import java.util.List;

/**
 * Evaluations of the multi-year plan (PPA), one row per program.
 */
public interface AvaliacaoPPARepository {

    List<AvaliacaoPPAProgramaDTO> findAvaliacoesPPA(AvaliacaoPPAParams params);
}
