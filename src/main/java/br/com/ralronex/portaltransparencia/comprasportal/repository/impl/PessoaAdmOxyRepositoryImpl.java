/*
 * Lists administrative persons from a remote person-occurrence service through a Feign client
 * instead of the database. Each remote entry is converted with PessoaAdmDTO.fromOxy.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PessoaAdmRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;
import br.com.ralronex.unico.client.PessoaOcorrenciaFeignClient;
import br.com.ralronex.unico.client.dto.PessoaOcorrenciaDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class PessoaAdmOxyRepositoryImpl implements PessoaAdmRepository {

	private final PessoaOcorrenciaFeignClient pessoaOcorrenciaFeignClient;

	public PessoaAdmOxyRepositoryImpl(PessoaOcorrenciaFeignClient pessoaOcorrenciaFeignClient) {
		this.pessoaOcorrenciaFeignClient = pessoaOcorrenciaFeignClient;
	}

	@Override
	public Page<PessoaAdmDTO> findPessoasAdm(FindPessoaAdmParams params, Pageable pageable) {
		// The params are turned into the remote filter and the caller's pageable is forwarded, so
		// paging is done by the remote service.
		EloPage<PessoaOcorrenciaDTO> ocorrencias = pessoaOcorrenciaFeignClient
				.findAllToDTO(params.toOxy(), pageable);
		List<PessoaAdmDTO> ocorrenciasDTO = ocorrencias.getContent().stream()
				.map(PessoaAdmDTO::fromOxy)
				.collect(Collectors.toList());
		// The total comes from the remote page, so the page count reflects every remote match and
		// not just the size of the converted list.
		return new PageImpl<>(ocorrenciasDTO, pageable, ocorrencias.getTotalElements());
	}
}
