/*
 * Looks up one ParametroEntidade by entity id and parameter code, passing both unchanged to
 * ParametroEntidadeRepositoryImpl. That repository is injected through the constructor as the
 * concrete class rather than as an interface.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ParametroEntidade;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.ParametroEntidadeRepositoryImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParametroEntidadeService {

	private final ParametroEntidadeRepositoryImpl repository;
	
	@Autowired
	public ParametroEntidadeService(ParametroEntidadeRepositoryImpl repository) {
		this.repository = repository;
	}

	public ParametroEntidade findParametroPorEntidade(Long entidadeId, String codParametro) {
		return repository.findParametroPorEntidade(entidadeId, codParametro);
	}
}
