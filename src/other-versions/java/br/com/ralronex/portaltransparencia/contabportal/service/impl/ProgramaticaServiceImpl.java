/*
 * Answers the filter lists for nine levels, from orgao through subDesdobramento. Each method hands
 * the same ProgramaticaParams to the repository method of that level and returns its list
 * unchanged. Nothing is cached or filtered here, so each call runs exactly one repository query.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ProgramaticaRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ProgramaticaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProgramaticaServiceImpl implements ProgramaticaService {
	
	/**
	 * This is the only dependency. Every method is a one-line delegation to it, and each
	 * repository method name is the service name without its find prefix.
	 */
	private final ProgramaticaRepository programaticaRepository;
	
	@Autowired
	public ProgramaticaServiceImpl(ProgramaticaRepository programaticaRepository) {
		this.programaticaRepository = programaticaRepository;
	}

	
	@Override
	public List<ProgramaticaFilterDTO> findOrgao(ProgramaticaParams params) {
		return programaticaRepository.orgao(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findUnidade(ProgramaticaParams params) {
		return programaticaRepository.unidade(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findFuncao(ProgramaticaParams params) {
		return programaticaRepository.funcao(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findSubFuncao(ProgramaticaParams params) {
		return programaticaRepository.subFuncao(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findPrograma(ProgramaticaParams params) {
		return programaticaRepository.programa(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findProjeto(ProgramaticaParams params) {
		return programaticaRepository.projeto(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findElemento(ProgramaticaParams params) {
		return programaticaRepository.elemento(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findDesdobramento(ProgramaticaParams params) {
		return programaticaRepository.desdobramento(params);
	}

	@Override
	public List<ProgramaticaFilterDTO> findSubDesdobramento(ProgramaticaParams params) {
		return programaticaRepository.subDesdobramento(params);
	}

}
