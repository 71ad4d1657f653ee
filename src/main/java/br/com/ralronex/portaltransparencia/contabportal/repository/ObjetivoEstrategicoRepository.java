/*
 * Runs two lookups over the same ObjetivoEstrategicoParams filter, one yielding
 * ObjetivoEstrategicoDTO rows and the other ObjetivoEstrategicoArqDTO rows, so both lists come
 * from identical criteria.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoArqDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;

import java.util.List;

public interface ObjetivoEstrategicoRepository {

    List<ObjetivoEstrategicoDTO> findObjetivoEstrategico(ObjetivoEstrategicoParams params);

    List<ObjetivoEstrategicoArqDTO> findObjetivoEstrategicoArq(ObjetivoEstrategicoParams params);
}
