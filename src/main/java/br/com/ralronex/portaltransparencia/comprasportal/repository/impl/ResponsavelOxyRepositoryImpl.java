/*
 * Answers the responsible-person queries through a remote ResponsavelClient instead of SQL. Each
 * method converts its params with toComprasOxyParams, calls the client, and maps the remote
 * results into the portal's DTOs.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.ResponsavelClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.ResponsavelPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ResponsavelRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class ResponsavelOxyRepositoryImpl implements ResponsavelRepository {

	private final ResponsavelClient client;

	public ResponsavelOxyRepositoryImpl(ResponsavelClient client) {
		this.client = client;
	}

	@Override
	public List<ResponsavelDTO> findResponsaveis(FindContratoParams params) {
		// Contract responsibles are converted one by one with fromResponsavelOxy, keeping the
		// remote order.
		return client.findResponsaveis(params.toComprasOxyParams()).stream()
				.map(ResponsavelDTO::fromResponsavelOxy).collect(Collectors.toList());
	}

	@Override
	public Page<ResponsavelDTO> findAll(FindResponsavelParams params, Pageable pageable) {
		// Paging is delegated to the remote service by forwarding the caller's pageable.
		EloPage<ResponsavelPortalDTO> page = client.findAll(params.toComprasOxyParams(), pageable);
		List<ResponsavelDTO> responsaveis = page.getContent().stream()
				.map(ResponsavelDTO::fromResponsavelOxy)
				.collect(Collectors.toList());
		// The total comes from the remote page, not from the size of the converted list.
		return new PageImpl<>(responsaveis, pageable, page.getTotalElements());
	}

	@Override
	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
		// The whole remote list is converted in one call by fromUltimasAtualizacoesOxy.
		return UltimaAtualizacaoDTO.fromUltimasAtualizacoesOxy(client.findUltimaAtualizacao(params.toComprasOxyParams()));
	}
}
