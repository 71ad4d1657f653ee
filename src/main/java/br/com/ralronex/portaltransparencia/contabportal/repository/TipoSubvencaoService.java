/*
 * Declares one method that returns every TipoSubvencao.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;

import java.util.List;

public interface TipoSubvencaoService  {

	public List<TipoSubvencao> findAll();

}
