/*
 * Exposes cargo lookups and exports under /api/cargos, mostly as thin pass-throughs to
 * CargoService. Those pass-throughs copy the entidade and exercicio headers into the bound
 * CargoParams and return 200 with the service result. A later group reads only the entidade header
 * plus plain request parameters. The two report handlers take entidade and exercicio as required
 * query parameters and check an integration setting. They then either stop, switch to the private
 * exportar path, or fill a ReportParam with columns and rows for BaseExport.toExport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.folhapagamento.client.domain.CargoReduzidoDTO;
import br.com.ralronex.folhapagamento.client.domain.MatrizSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.QuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.Cargo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacional;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivel;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarial;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoFaixaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CargoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/cargos")
public class CargoResource {

	/**
	 * Fallback key for the integration parameter lookup in exportCargos, used when nothing is
	 * stored for the requested entidade and exercicio.
	 */
	private static final long ENTIDADE_0 = 0;
	private static final long EXERCICIO_0 = 0;

	private final CargoService cargoService;
	private final BaseExport baseExport;
	private final RalronexProperties ralronexProperties;
	private final EntidadeContabilidadeRepository entidadeRepository;
	private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
	private final PortalParametroService portalParametroService;

	public CargoResource(CargoService cargoService, BaseExport baseExport, RalronexProperties ralronexProperties,
			EntidadeContabilidadeRepository entidadeRepository,
			IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
			PortalParametroService portalParametroService) {
		this.cargoService = cargoService;
		this.baseExport = baseExport;
		this.ralronexProperties = ralronexProperties;
		this.entidadeRepository = entidadeRepository;
		this.integracaoAiseOxyService = integracaoAiseOxyService;
		this.portalParametroService = portalParametroService;
	}

	/**
	 * Paged search whose optional descricao filter is copied into params alongside the headers
	 * before calling the service.
	 */
	@GetMapping
	public ResponseEntity<Page<CargoFaixaDTO>> findCargos(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid CargoParams params,
			@RequestParam(value = "descricao", required = false) String descricao, Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setDescricao(descricao);
		return ResponseEntity.ok(cargoService.findCargos(params, pageable));
	}

	/**
	 * Same inputs as the paged search, but the faixas come back as one unpaged list.
	 */
	@GetMapping("/faixas")
	public ResponseEntity<List<CargoFaixaDTO>> findFaixas(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findFaixas(params));
	}

	@GetMapping("/cargos")
	public ResponseEntity<List<Cargo>> findCargo(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findCargo(params));
	}

	/**
	 * Quadros, grupos and níveis share this shape: headers plus the optional descricao go into
	 * params, and the service returns an unpaged list.
	 */
	@GetMapping("/quadros")
	public ResponseEntity<List<QuadroSalarial>> findQuadroSalarial(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@RequestParam(value = "descricao", required = false) String descricao, @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setDescricao(descricao);
		return ResponseEntity.ok(cargoService.findQuadroSalarial(params));
	}

	@GetMapping("/grupos")
	public ResponseEntity<List<GrupoOcupacional>> findGrupoOcupacional(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@RequestParam(value = "descricao", required = false) String descricao, @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setDescricao(descricao);
		return ResponseEntity.ok(cargoService.findGrupoOcupacional(params));
	}

	@GetMapping("/niveis")
	public ResponseEntity<List<GrupoOcupacionalNivel>> findGrupoOcupacionalNivel(
			@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
			@RequestParam(value = "descricao", required = false) String descricao, @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setDescricao(descricao);
		return ResponseEntity.ok(cargoService.findGrupoOcupacionalNivel(params));
	}

	/**
	 * Entidade and exercicio arrive as required query parameters instead of headers, and
	 * exportType is passed through unchanged as the report type.
	 */
	@GetMapping("/report")
	public ModelAndView exportCargos(HttpServletRequest request, HttpServletResponse response, Pageable pageable,
			@RequestParam(value = "entidade", required = true) Long entidade,
			@RequestParam(value = "exercicio", required = true) Long exercicio, @Valid CargoParams params,
			@RequestParam(value = "exportType", required = true) String exportType) throws Throwable {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		// The lookup with entidade 0 and exercicio 0 runs only when the lookup for the given
		// entidade and exercicio returns null, and that second result may be null too.
		PortalParametroContabil integracao = Optional.ofNullable(portalParametroService.getPortalParametro(entidade,
				exercicio, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA)).orElseGet(() -> portalParametroService
						.getPortalParametro(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA));

		// Only a found parameter whose valor is exactly "S" switches to exportar; a missing
		// parameter, lowercase "s" or any other value falls through to the local report.
		if (Objects.nonNull(integracao) && "S".equals(integracao.getValor())) {
			return exportar(request, response, exportType, params);
		}

		// Always page 0, sized by the configured maximum row count, regardless of the page and
		// size the client sent.
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue());

		Page<CargoFaixaDTO> page = cargoService.findCargos(params, pageRequest);

		// The six captions line up by position with the six field names, and each width array
		// holds one entry per column in that order, so adding a column means extending all four
		// together.
		ReportParam<CargoFaixaDTO> reportParam = new ReportParam<>();
		// Entity name stays empty on this path, while exportar fills it from the repository.
		reportParam.setNomeEntidade("");
		reportParam.setReportTitle("Listagem de Cargos");
		reportParam.setClazzDTO(CargoFaixaDTO.class);
		reportParam.setHeaderFields("Cargo,Quadro Salarial,Grupo Ocupacional,Nível,Vagas Total,Vagas Ocupadas");
		reportParam.setFields("descricao,quadroSalarialDesc,grupoOcupacionalDesc,nivelDesc,vagasTotal,vagasOcupadas");
		float[] fieldsPerc = { 2, 2, 2, 2, 1, 1 };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 50, 50, 50, 50, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(8f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);

		return baseExport.toExport(reportParam);
	}

	/**
	 * Unlike exportCargos, the integration check here goes through
	 * IntegracaoAiseOxyFolhaPagamentoService instead of reading the portal parameter.
	 */
	@GetMapping("/cargo-faixa/report")
	public ModelAndView exportCargosFaixa(HttpServletRequest request, HttpServletResponse response, Pageable pageable,
			@RequestParam(value = "entidade", required = true) Long entidade,
			@RequestParam(value = "exercicio", required = true) Long exercicio, @Valid CargoParams params,
			@RequestParam(value = "exportType", required = true) String exportType) throws Throwable {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		// With that check true, no report is built and null is returned.
		if (integracaoAiseOxyService.isParametroHabilitado(entidade, exercicio)) {
			return null;
		}

		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue());
		// findFaixas returns an unpaged list, so it is wrapped whole in a PageImpl with its size
		// as total. For example, 40 faixas give one page holding all 40 rows with total 40,
		// whatever size the client's Pageable carries.
		List<CargoFaixaDTO> list = cargoService.findFaixas(params);
		Page<CargoFaixaDTO> page = new PageImpl<>(list, pageable, list.size());

		ReportParam<CargoFaixaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade("");
		reportParam.setReportTitle("Listagem de Cargo Faixas");
		reportParam.setClazzDTO(CargoFaixaDTO.class);
		// Four captions and four fields, matched by position with the four-entry width arrays
		// below.
		reportParam.setHeaderFields("Faixa,Descrição,Salário,Valor gratificação");
		reportParam.setFields("faixa,faixaDesc,valor,valorGratificacao");
		float[] fieldsPerc = { 2, 2, 1, 1 };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 50, 50, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(8f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);

		return baseExport.toExport(reportParam);
	}

	/**
	 * Same service call that exportar uses to fill its report, here with the client's paging.
	 */
	@GetMapping("/busca-cargos")
	public ResponseEntity<Page<PortalTransparenciaCargoDTO>> findCargosOxy(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid CargoParams params, Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findCargosOxy(params, pageable));
	}

	@GetMapping(value = "/matriz-vigente")
	public ResponseEntity<List<PortalTransparenciaCargoViewDTO>> getMatrizVigente(
			@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
			@Valid CargoParams params) {

		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.getMatrizVigente(params));
	}

	/**
	 * Both headers are still required by the mapping, though only descricao reaches the service.
	 */
	@GetMapping("/tipo-cargo")
	public ResponseEntity<List<CargoTipo>> getTipoCargo(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@RequestParam(value = "descricao", required = false) String descricao) {
		return ResponseEntity.ok(cargoService.getTipoCargo(descricao));
	}

	/**
	 * matriz is a required query parameter and is passed on as the matriz id.
	 */
	@GetMapping("/matrizes-vigencia")
	public ResponseEntity<List<String>> getVigenciasMatrizSalarial(@RequestParam(value = "matriz") Long matrizId) {
		return ResponseEntity.ok(cargoService.getVigenciasMatrizSalarial(matrizId));
	}

	@GetMapping("/busca-cargos-quadro-salarial")
	public ResponseEntity<Page<PortalTransparenciaCargoQuadroSalarialDTO>> findCargosQuadroSalarialOxy(
			@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
			@Valid CargoParams params, Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findCargosQuadroSalarialOxy(params, pageable));
	}

	@GetMapping("/busca-cargo-detalhes")
	public ResponseEntity<PortalTransparenciaCargoQuadroSalarialViewDTO> getCargoDetalhes(
			@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
			@Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.getCargoDetalhes(params));
	}
	
	/**
	 * This handler and the ones after it read only the entidade header, with no exercicio.
	 */
	@GetMapping("/verificar-utiliza-nova-matriz")
	public ResponseEntity<Boolean> getUtilizaNovaMatriz(@RequestHeader("entidade") Long entidadeId) {
		return ResponseEntity.ok(cargoService.getUtilizaNovaMatriz(entidadeId));
	}

	/**
	 * nomeQuadroSalarial is optional; when absent the service receives null.
	 */
	@GetMapping("/quadro-salarial")
	public ResponseEntity<List<QuadroSalarialDTO>> findAllQuadroSalarial(@RequestHeader("entidade") Long entidadeId,
			@RequestParam(value = "nomeQuadroSalarial", required = false) String nomeQuadroSalarial) {
		return ResponseEntity.ok(cargoService.findAllQuadroSalarial(entidadeId, nomeQuadroSalarial));
	}

	@GetMapping("/dados-cargos")
	public ResponseEntity<List<CargoReduzidoDTO>> getCargos(@RequestHeader("entidade") Long entidadeId,
			@RequestParam(value = "descricao", required = false) String descricao) {
		return ResponseEntity.ok(cargoService.getCargosReduzido(entidadeId, descricao));
	}
	
	@GetMapping("/matrizes")
	public ResponseEntity<List<MatrizSalarialDTO>> findAllMatrizSalarial(@RequestHeader("entidade") Long entidadeId,
			@RequestParam(value = "nomeMatrizSalarial", required = false) String nomeMatrizSalarial) {
		return ResponseEntity.ok(cargoService.findAllMatrizSalarial(entidadeId, nomeMatrizSalarial));
	}
	
	/**
	 * Builds the cargo report for an "S" integration parameter. It uses the same page-0 row cap as
	 * exportCargos, but rows come from findCargosOxy and the entity name from the repository.
	 */
	private ModelAndView exportar(HttpServletRequest request, HttpServletResponse response, String exportType,
			CargoParams params) throws Throwable {
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue());

		Page<PortalTransparenciaCargoDTO> page = cargoService.findCargosOxy(params, pageRequest);

		// params already holds the entidade set by exportCargos, the only caller of this private
		// method.
		Entidade entidadeObj = entidadeRepository.findOne(params.getEntidade());

		ReportParam<PortalTransparenciaCargoDTO> reportParam = new ReportParam<>();

		reportParam.setClazzDTO(PortalTransparenciaCargoDTO.class);
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Listagem de Cargos");
		reportParam.setHeaderFields(
				"Cargo,Tipo do Cargo,Descrição da Matriz,Vagas Criadas,Vagas Ocupadas,Vagas Disponíveis");
		reportParam.setFields(
				"descricao,cargoTipo,matrizSalarialNome,quantidadeVagas,quantidadeVagasOcupadas,quantidadeVagasDisponiveis");
		// Relative widths follow the six columns in order, with the three vaga counts sharing the
		// narrowest setting.
		float[] fieldsPerc = { 2, 1, 2, .9f, .9f, .9f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 100, 50, 100, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(8f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);

		return baseExport.toExport(reportParam);
	}
}
