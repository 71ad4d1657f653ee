/*
 * Declares the aditivo lookups: a list selected by the same contract filters that
 * ContratoRepository takes, and a single aditivo selected by its own params object.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AditivoRepository {

    List<AditivoDTO> findAditivos(FindContratoParams params);

    AditivoDTO findAditivo(FindAditivoParams params);

}
