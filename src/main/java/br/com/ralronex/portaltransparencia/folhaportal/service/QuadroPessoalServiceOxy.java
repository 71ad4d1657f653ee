/*
 * Answers staffing-table queries for the transparency portal by delegating to a payroll
 * integration client, and resolves entity names through a separate entity client. The paged query
 * builds the complete list through the list query, then slices it in memory with
 * PageableListUtils. Each client item is mapped to the portal DTO by QuadroPessoalDTOConverter.
 * The export helper is not used here and is only exposed through its generated getter.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.QuadroPessoalDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.QuadroPessoalService;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Lombok generates one constructor taking the three final fields in declaration order, so all
 * collaborators must be supplied at construction.
 */
@AllArgsConstructor
public class QuadroPessoalServiceOxy implements QuadroPessoalService {

	private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

	private final EntidadeFeignClient entidadeClient;

	@Getter private final BaseExport baseExport;

	@Override
	public Page<QuadroPessoalDTO> findQuadrosPessoal(CargoParams params, Pageable pageable) {
		// The full list is fetched on every call and paging happens afterwards, so the page size
		// never narrows what the client is asked for.
		final List<QuadroPessoalDTO> quadrosPessoal = findListQuadrosPessoal(params);
		return PageableListUtils.paginateInOrder(quadrosPessoal, pageable);
	}

	@Override
	public List<QuadroPessoalDTO> findListQuadrosPessoal(CargoParams params) {
		// When competencia is set, the client is queried with it. When it is null, the overload
		// without competencia is used instead. Both branches map the results the same way.
		if (Objects.nonNull(params.getCompetencia())) {
			// Entidade and exercicio are passed unchanged in both branches; only the competencia
			// argument differs.
			return integracaoFolhaPortalTransparenciaClient.findQuadroPessoalDTO(
							params.getEntidade(), params.getExercicio(), params.getCompetencia())
					.stream()
					.map(QuadroPessoalDTOConverter::toQuadroPessoalDTO)
					.collect(Collectors.toList());
		} else {
			return integracaoFolhaPortalTransparenciaClient.findQuadroPessoalDTO(
							params.getEntidade(), params.getExercicio())
					.stream()
					.map(QuadroPessoalDTOConverter::toQuadroPessoalDTO)
					.collect(Collectors.toList());
		}
	}

	@Override
	public String findNomeEntidadeById(Long entidadeId) {
		// The result may be null, which the ternary below guards before reading the name.
		EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);
		// An unknown entidade gives an empty string, never null.
		return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
	}

}
