/*
 * Answers the portal's payroll queries by calling a remote payroll client and converting its DTOs
 * into portal DTOs. Most methods first call isParametroHabilitado, which reads a SISCOP-module
 * parameter for the entidade and exercício; when it is not enabled they return an empty list,
 * empty page, empty Optional or null without touching the client. Methods that later read
 * getEntidadeAise call entidadeAiseService.setCodigoEntidadeAise on the same params object first,
 * so that order must be kept. Client pages (EloPage) are rewrapped as PageImpl using the caller's
 * Pageable and the client's total count.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaAtoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCedidoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaPlanoSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTotalServidoresClasseDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.CargoParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.CedidoDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.EstagiarioDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosNaturezaDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.PlanoSalarialParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.PortalTransparenciaVencimentosDescontosParamDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.QuadroPessoalDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorResumoNaturezaDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorVencimentosDescontosDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.PlanoSalarialParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ParametroRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state; Lombok generates a constructor for the four final collaborators,
 * which Spring uses for injection.
 */
@Service
@AllArgsConstructor
public class IntegracaoOxyFolhaPagamentoServiceImpl implements IntegracaoOxyFolhaPagamentoService {

	/**
	 * isParametroHabilitado reads this repository through the generated getter rather than the
	 * field.
	 */
	@Getter
	private final ParametroRepositoryImpl parametroRepository;
	
	/**
	 * Used only by getPortalParametroContabil, for the IRRF/previdência flag.
	 */
	private final PortalParametroRepository portalParametroRepository;
	
	/**
	 * Called with each request's params object before any getEntidadeAise read in this class.
	 */
	private final EntidadeAiseService entidadeAiseService;
	
	/**
	 * Every payroll read in this class goes through this client.
	 */
	private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

	@Override
	public List<ServidorResumoNaturezaDTO> servidoresPorClasse(final ServidorParams params) {
		// Disabled integration gives an empty list and skips both the entidade lookup and the
		// remote call.
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Collections.emptyList();
		}
		// Must precede the client call because the next line passes params.getEntidadeAise().
		entidadeAiseService.setCodigoEntidadeAise(params);
		
		final List<PortalTransparenciaTotalServidoresClasseDTO> totalServidoresPorClasse = this.integracaoFolhaPortalTransparenciaClient
				.getTotalServidoresPorClasse(params.getEntidadeAise(), params.getExercicio());
		// This is the only method here that guards against a null list from the client; a null is
		// treated as an empty result.
		if(Objects.nonNull(totalServidoresPorClasse)) {
			return totalServidoresPorClasse.stream().map(ServidorResumoNaturezaDTOConverter::toServidorResumoNaturezaDTO)
					.collect(Collectors.toList());
		}
				
		return Collections.emptyList();
	}

	@Override
	public Page<ServidorDTO> loadServidores(final ServidorParams filtro, final Pageable pageable) {
		if (!isParametroHabilitado(filtro.getEntidade(), filtro.getExercicio())) {
			// The empty page keeps the caller's pageable so page number and size still match the
			// request, with a total of 0.
			return new PageImpl<>(new ArrayList<ServidorDTO>(), pageable, 0);
		}
		entidadeAiseService.setCodigoEntidadeAise(filtro);
		final EloPage<PortalTransparenciaServidoresDTO> servidores = this.integracaoFolhaPortalTransparenciaClient
				.getServidores(ServidorParamsConverter.toDTO(filtro), pageable);
		// Content is converted item by item while the total comes from the client, e.g. 10 items
		// on page 2 of size 10 with a client total of 45 gives a page reporting 5 pages in all.
		return new PageImpl<>(
				servidores.getContent().stream()
						.map(ServidorDTOConverter::portalTransparenciaServidoresDTOToServidorDTO)
						.collect(Collectors.toList()),
				pageable, servidores.getTotalElements());
	}

	@Override
	public Optional<ServidorDTO> dadosServidor(ServidorParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Optional.empty();
		}
		entidadeAiseService.setCodigoEntidadeAise(params);
		// If the converter yields null, Optional.of throws NullPointerException, so an empty
		// Optional here only means the integration is disabled.
		return Optional.of(ServidorDTOConverter.portalTransparenciaDadosServidorDTOToServidorDTO(this.integracaoFolhaPortalTransparenciaClient
				.getDadosServidor(params.getEntidadeAise(), params.getExercicio(), params.getMatricula())));
	}
	
	@Override
	public List<String> getSituacoes(ServidorParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Collections.emptyList();
		}
		entidadeAiseService.setCodigoEntidadeAise(params);
		// The client call takes no arguments, so the returned situações do not vary with entidade
		// or exercício.
		return this.integracaoFolhaPortalTransparenciaClient.findSituacoes();
	}

	@Override
	public boolean isParametroHabilitado(Long idEntidade, Long idExercicio) {
		// Looks up the integration switch by entidade, exercício, the SISCOP module value and the
		// parameter code.
		final Parametro parametro = this.getParametroRepository().findByEntidadeExercicioModuloAndCodigo(idEntidade,
				idExercicio, ModuloEnum.MODULO_SISCOP.getValue(), Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA);
		// A missing parameter counts as disabled; the case-insensitive comparison also accepts a
		// stored value that differs from the SIM sigla only by letter case.
		return Objects.nonNull(parametro) && SimNao.SIM.getSigla().equalsIgnoreCase(parametro.getValor());
	}
	
	@Override
	public List<ServidorVencimentosDescontosDTO> loadVencimentosOuDescontos(ServidorParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Collections.emptyList();
		}
		// Read from the accounting portal parameters keyed by params.getEntidade(), not the AISE
		// code, and before setCodigoEntidadeAise; the flag is then folded into the client's filter
		// DTO by the converter.
		final Boolean irrfPrevidenciaOutrosDescontos = getPortalParametroContabil(params, Parametros.PARAM_IRRF_PREVIDENCIA);
		entidadeAiseService.setCodigoEntidadeAise(params);
		return integracaoFolhaPortalTransparenciaClient
				.loadVencimentosOuDescontos(PortalTransparenciaVencimentosDescontosParamDTOConverter
						.toPortalTransparenciaVencimentosDescontosParamDTO(params, irrfPrevidenciaOutrosDescontos))
				.stream().map(ServidorVencimentosDescontosDTOConverter::toDTO).collect(Collectors.toList());
	}
	
	/**
	 * Returns FALSE when no parameter row exists; otherwise the stored valor goes through
	 * SimNao.toBoolean with FALSE as its second argument.
	 */
	private Boolean getPortalParametroContabil(ServidorParams params, final Long parametro) {
		final PortalParametroContabil portalParametroContabil = this.portalParametroRepository
				.findOneByIdEntidadeAndIdExercicioAndIdId(params.getEntidade(), params.getExercicio(), parametro);
		if (Objects.nonNull(portalParametroContabil)) {
			return SimNao.toBoolean(portalParametroContabil.getValor(), Boolean.FALSE);
		}
		return Boolean.FALSE;
	}

	@Override
	public List<LeisAtosNaturezaDTO> findNaturezas(LeisAtosParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Collections.emptyList();
		}
		// The natureza list is fetched with no entidade filter, so setCodigoEntidadeAise is not
		// needed here.
		return this.integracaoFolhaPortalTransparenciaClient.findAllTiposAtos().stream()
				.map(LeisAtosNaturezaDTOConverter::toDTO).collect(Collectors.toList());
	}

	@Override
	public Page<LeisAtosDTO> findAtos(LeisAtosParams params, Pageable pageable) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return new PageImpl<>(new ArrayList<LeisAtosDTO>(), pageable, 0);
		}
		entidadeAiseService.setCodigoEntidadeAise(params);
		EloPage<PortalTransparenciaAtoDTO> atos = this.integracaoFolhaPortalTransparenciaClient.findAtos(
				LeisAtosParamsConverter.toPortalTransparenciaFiltroAtosDTO(params), pageable);
		return new PageImpl<>(atos.getContent().stream()
				.map(LeisAtosDTOConverter::toPortalTransparenciaFiltroAtosDTO).collect(Collectors.toList()), pageable,
				atos.getTotalElements());
	}

	@Override
	public LeisAtosDTO findAto(LeisAtosParams params) {
		// Returns null when the id is absent or the integration is disabled, so callers must check
		// for null rather than an empty DTO.
		if (params.getId().isPresent()
				&& isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			if (params.getId().isPresent()) {
				return LeisAtosDTOConverter
				.toPortalTransparenciaFiltroAtosDTO(this.integracaoFolhaPortalTransparenciaClient.findAto(params.getId().get()));
			}
		}
		return null;
	}

	@Override
	public List<QuadroPessoalDTO> findQuadroPessoal(CargoParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			// Returns null rather than an empty list when disabled, unlike the other list queries
			// here.
			return null;
		}
		entidadeAiseService.setCodigoEntidadeAise(params);
		// With a competencia the three-argument overload narrows the result; without one, the
		// two-argument call is used. Both pass params.getEntidadeAise().
		if (Objects.nonNull(params.getCompetencia())) {
			return this.integracaoFolhaPortalTransparenciaClient
					.findQuadroPessoalDTO(params.getEntidadeAise(), params.getExercicio(), params.getCompetencia()).stream()
					.map(QuadroPessoalDTOConverter::toQuadroPessoalDTO).collect(Collectors.toList());
		}
		return this.integracaoFolhaPortalTransparenciaClient
				.findQuadroPessoalDTO(params.getEntidadeAise(), params.getExercicio()).stream()
				.map(QuadroPessoalDTOConverter::toQuadroPessoalDTO).collect(Collectors.toList());
	}
	
	@Override
	public Page<EstagiarioDTO> loadEstagiarios(ServidorParams filtro, Pageable pageable) {
		if (!isParametroHabilitado(filtro.getEntidade(), filtro.getExercicio())) {
			return new PageImpl<>(new ArrayList<EstagiarioDTO>(), pageable, 0);
		}
		entidadeAiseService.setCodigoEntidadeAise(filtro);
		final EloPage<PortalTransparenciaServidoresDTO> estagiarios = this.integracaoFolhaPortalTransparenciaClient
				.getEstagiarios(ServidorParamsConverter.toDTO(filtro), pageable);

		return new PageImpl<>(
				estagiarios.getContent().stream()
						.map(EstagiarioDTOConverter::portalTransparenciaServidoresDTOToEstagiarioDTO)
						.collect(Collectors.toList()),
				pageable, estagiarios.getTotalElements());
	}
	
	@Override
	public Optional<EstagiarioDTO> dadosEstagiario(ServidorParams params) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return Optional.empty();
		}
		entidadeAiseService.setCodigoEntidadeAise(params);
		// As in dadosServidor, a null converter result would make Optional.of throw rather than
		// give an empty Optional.
		return Optional.of(EstagiarioDTOConverter
				.portalTransparenciaDadosServidorDTOToEstagiarioDTO(this.integracaoFolhaPortalTransparenciaClient
						.getDadosEstagiario(params.getEntidadeAise(), params.getExercicio(), params.getMatricula())));
	}

	@Override
	public List<PortalTransparenciaCargoDTO> getCargos(CargoParams filtro) {
		if (!isParametroHabilitado(filtro.getEntidade(), filtro.getExercicio())) {
			return new ArrayList<>();
		}
		// The client's cargo DTOs are returned as they are, with no conversion and no
		// setCodigoEntidadeAise call, so the filter is built from the params as received.
		return this.integracaoFolhaPortalTransparenciaClient.getCargos(CargoParamsConverter.toFiltroDTO(filtro));
	}

	@Override
	public Page<PortalTransparenciaCargoDTO> findAllCargos(CargoParams params, Pageable pageable) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return new PageImpl<>(new ArrayList<PortalTransparenciaCargoDTO>(), pageable, 0);
		}
		EloPage<PortalTransparenciaCargoDTO> cargos = integracaoFolhaPortalTransparenciaClient
				.findAllCargos(CargoParamsConverter.toFiltroDTO(params), pageable);
		// Page content is reused from the client without conversion; only the Pageable and total
		// are rewrapped.
		return new PageImpl<>(cargos.getContent(), pageable, cargos.getTotalElements());
	}

	@Override
	public Page<PortalTransparenciaPlanoSalarialDTO> findAllPlanoSalarial(PlanoSalarialParams params,
			Pageable pageable) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return new PageImpl<>(new ArrayList<PortalTransparenciaPlanoSalarialDTO>(), pageable, 0);
		}
		EloPage<PortalTransparenciaPlanoSalarialDTO> planos = integracaoFolhaPortalTransparenciaClient
				.findAllPlanoSalarial(PlanoSalarialParamsConverter.toFiltroPlanoSalarialDTO(params), pageable);
		// Same wrapping as findAllCargos: client content as is, caller's pageable, client total.
		return new PageImpl<>(planos.getContent(), pageable, planos.getTotalElements());
	}

	@Override
	public List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams filtro) {
		if (!isParametroHabilitado(filtro.getEntidade(), filtro.getExercicio())) {
			return new ArrayList<>();
		}
		// Uses the same CargoParams filter conversion as getCargos but asks the client for the
		// current matrix view.
		return this.integracaoFolhaPortalTransparenciaClient.getCargoMatrizVigente(CargoParamsConverter.toFiltroDTO(filtro));
	}

	@Override
	public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable) {
		if (!isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
			return new PageImpl<>(new ArrayList<CedidoDTO>(), pageable, 0);
		}
		EloPage<PortalTransparenciaCedidoDTO> cedidos = this.integracaoFolhaPortalTransparenciaClient
				.findCedidos(FindCedidoParams.toFiltroCedido(params), pageable);
		List<CedidoDTO> cedidosDTO = cedidos.getContent().stream()
		.map(CedidoDTOConverter::toCedidoDTO).collect(Collectors.toList());
		return new PageImpl<>(cedidosDTO, pageable, cedidos.getTotalElements());
	}
	
	@Override
	public List<PortalTransparenciaLotacaoDTO> findVerbas(Long definicaoEvento, ServidorParams params) {
		// No isParametroHabilitado check: this always calls the client, even when the integration
		// is disabled for the entidade and exercício.
		return this.integracaoFolhaPortalTransparenciaClient.findLotacoes(ServidorParamsConverter.toLotacaoDTO(params, definicaoEvento));
	}
	
	@Override
	public List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long definicaoEvento, ServidorParams params) {
		// Builds the same lotação filter as findVerbas, also without the enablement check, and
		// asks the client for the servidores under each lotação.
		return this.integracaoFolhaPortalTransparenciaClient.findServidoresPorLotacao(ServidorParamsConverter.toLotacaoDTO(params, definicaoEvento));
	}

}
