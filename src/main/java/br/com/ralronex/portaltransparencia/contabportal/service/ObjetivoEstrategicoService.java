/*
 * Declares a single lookup that returns the ObjetivoEstrategicoDTO records matching an
 * ObjetivoEstrategicoParams filter, as an unpaged list.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;

import java.util.List;

public interface ObjetivoEstrategicoService {

	List<ObjetivoEstrategicoDTO> findObjetivoEstrategico(ObjetivoEstrategicoParams params);
}
