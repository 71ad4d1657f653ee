/*
 * Returns the full list of TipoSubvencao entries by passing findAll straight to the injected
 * TipoSubvencaoRepository. The constructor that receives that repository is generated by Lombok's
 * @AllArgsConstructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoService;

import java.util.List;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class TipoSubvencaoServiceImpl implements TipoSubvencaoService {

	private TipoSubvencaoRepository tipoSubvencaoRepository;

	@Override
	public List<TipoSubvencao> findAll() {
		return tipoSubvencaoRepository.findAll();
	}

}
