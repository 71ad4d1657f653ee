/*
 * Serves obra queries by forwarding them to the remote compras service through `ObrasClient` and
 * converting each returned item into the portal's own DTO. Every method except `findImoveis` first
 * turns `FindObraParams` into the client's parameter form with `toObrasOxyParams()`. It then maps
 * the result list one item at a time with a `fromOxy`-style converter. The class keeps no state
 * beyond the injected client, so calls may come in any order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.adm.compras.client.ObrasClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.ObrasPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraImovelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ObraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.ObrasEmpenhoPortalDTOToObraEmpenhoPortalDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class ObraOxyRepositoryImpl implements ObraRepository {

	private final ObrasClient obrasClient;

	public ObraOxyRepositoryImpl(ObrasClient obrasClient) {
		this.obrasClient = obrasClient;
	}

	@Override
	public Page<ObraDTO> findObras(FindObraParams params, Pageable pageable) {
		// Paging is delegated to the remote service by passing `pageable` along, so only the
		// requested page's items come back, together with the remote total.
		final EloPage<ObrasPortalDTO> oxyDtoPage =
				obrasClient.findObras(params.toObrasOxyParams(), pageable);
		final List<ObraDTO> obrasList = oxyDtoPage.getContent().stream().map(ObraDTO::fromOxy)
				.collect(Collectors.toList());
		// Display fields are filled on the whole mapped list before it is wrapped, the same step
		// the JDBC implementation takes on its rows.
		ObraDTO.setFieldsDisplay(obrasList);
		// The total comes from the remote page, not from the list size, so a page of 10 items out
		// of 45 matches still reports 45 elements.
		return new PageImpl<>(obrasList, pageable, oxyDtoPage.getTotalElements());
	}

	@Override
	public ObraDTO findObra(FindObraParams params) {
		// The single remote result goes straight to `ObraDTO.fromOxy`, with no check added here
		// for a missing obra.
		return ObraDTO.fromOxy(obrasClient.findObra(params.toObrasOxyParams()));
	}

	@Override
	public List<MedicaoObraDTO> findMedicoes(FindObraParams params) {
		return obrasClient.findMedicoes(params.toObrasOxyParams()).stream()
				.map(MedicaoObraDTO::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<PlanilhaObraDTO> findPlanilhas(FindObraParams params) {
		return obrasClient.findPlanilhas(params.toObrasOxyParams()).stream()
				.map(PlanilhaObraDTO::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams params) {
		return obrasClient.findImagensMedicao(params.toObrasOxyParams()).stream()
				.map(ObraAcompanhamentoImagem::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams params) {
		return obrasClient.findUltimaAtualizacao(params.toObrasOxyParams()).stream()
				.map(UltimaAtualizacaoDTO::fromUltimaAtualizacaoOxy).collect(Collectors.toList());
	}

	@Override
	public List<ObraEmpenhoPortalDTO> findEmpenhos(FindObraParams params) {
		// A new mapper instance is created for each call and applied as the stream's mapping
		// function.
		return obrasClient.findEmpenhos(params.toObrasOxyParams()).stream()
				.map(new ObrasEmpenhoPortalDTOToObraEmpenhoPortalDTO())
				.collect(Collectors.toList());
	}

	@Override
	public List<ObraOrdemServicoArquivoDTO> findObraServicoArquivos(FindObraParams params) {
		return obrasClient.findArquivos(params.toObrasOxyParams()).stream()
				.map(ObraOrdemServicoArquivoDTO::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<ObraFontesRescursosPortalDTO> findFontesRescurso(FindObraParams params) {
		return obrasClient.findFontesRecursos(params.toObrasOxyParams()).stream()
				.map(ObraFontesRescursosPortalDTO::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params) {
		return obrasClient.findResponsaveis(params.toObrasOxyParams()).stream()
				.map(ObrasResponsavelDTO::fromOxy).collect(Collectors.toList());
	}

	@Override
	public List<ObraImovelDTO> findImoveis(FindObraParams params) {
		// Unlike the other lookups, this one sends only `idOxy`, so a null id is rejected with
		// `IllegalArgumentException` before any remote call is made.
		if(Objects.isNull(params.getIdOxy())) {
			throw new IllegalArgumentException("O idOxy é obrigatório para buscar os imóveis de uma obra");
		}
		return obrasClient.findImoveis(params.getIdOxy()).stream().map(ObraImovelDTO::fromOxy).collect(Collectors.toList());
	}
}
