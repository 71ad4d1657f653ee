/*
 * Delegates the three transfer queries to the repository with the caller's FindRepasseParams and
 * returns its lists unchanged, with no caching or post-processing.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RepasseRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RepasseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RepasseServiceImpl implements RepasseService {

	private final RepasseRepository repository;

	@Autowired
	public RepasseServiceImpl(RepasseRepository repository) {
		this.repository = repository;
	}

	@Override
	public List<RepasseDTO> findRepasses(FindRepasseParams params) {
		return repository.findRepasses(params);
	}

	/**
	 * The sent and received monthly series share the RepasseMesDTO shape but come from separate
	 * repository queries. The direction is set by which method is called, not by the params.
	 */
	@Override
	public List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params) {
		return repository.findRepassesEnviadosMes(params);
	}

	@Override
	public List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params) {
		return repository.findRepassesRecebidosMes(params);
	}

}
