/*
 * REST endpoints under /api/cargos that expose positions, salary bands, salary tables,
 * occupational groups and levels, and salary matrices, plus two report exports. Most handlers copy
 * the entidade and exercicio request headers into the bound CargoParams and hand it to
 * CargoService, so the service always sees the header values. The /report export reads a stored
 * portal parameter, looked up first for the requested entidade and exercicio and then under the
 * zero pair, to choose its layout. If the parameter holds "S", exportar builds a report from
 * findCargosOxy under the entity's name. Otherwise a generic listing is paged from findCargos.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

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
	 * Fallback key for the portal parameter lookup in exportCargos, used only when the requested
	 * entidade has no value stored.
	 */
	private static final long ENTIDADE_0   = 0L;
	/**
	 * Paired with ENTIDADE_0, so the fallback lookup uses the (0, 0) pair.
	 */
	private static final long EXERCICIO_0 = 0L;

	/**
	 * Serves every query and supplies the pages for both exports.
	 */
	private final CargoService cargoService;
    private final BaseExport baseExport;
	/**
	 * Used only by exportar, to resolve the entity name shown in the report and to reject unknown
	 * entidade ids.
	 */
	private final EntidadeContabilidadeRepository entidadeRepository;
	/**
	 * Decides whether exportCargosFaixa builds its report.
	 */
	private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
	private final PortalParametroService portalParametroService;

    public CargoResource(CargoService cargoService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository, IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService, PortalParametroService portalParametroService) {
        this.cargoService = cargoService;
        this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
		this.integracaoAiseOxyService = integracaoAiseOxyService;
		this.portalParametroService = portalParametroService;
	}
    
    
    /**
     * Paged listing of positions with their band data. Both headers are required by default, so a
     * request missing either fails before this body runs.
     */
    @GetMapping
    public ResponseEntity<Page<CargoFaixaDTO>> findCargos(@RequestHeader("entidade") Long entidade,
                                                          @RequestHeader("exercicio") Long exercicio,
                                                          @Valid CargoParams params,
                                                          @RequestParam(value = "descricao", required = false)
                                                          String descricao,
                                                          Pageable pageable) {
        // The header values are set after binding, so they replace any entidade or exercicio that
        // arrived as query parameters.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        // Assigned even when the parameter is absent, which leaves descricao null rather than
        // keeping any value bound into params.
        params.setDescricao(descricao);
        return ResponseEntity.ok(cargoService.findCargos(params, pageable));
    }

    /**
     * Unpaged list of salary bands for the filters in params.
     */
    @GetMapping("/faixas")
    public ResponseEntity<List<CargoFaixaDTO>> findFaixas(@RequestHeader("entidade") Long entidade,
                                                          @RequestHeader("exercicio") Long exercicio,
                                                          @Valid CargoParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(cargoService.findFaixas(params));
    }

    /**
     * Returns Cargo entities directly rather than DTOs.
     */
    @GetMapping("/cargos")
    public ResponseEntity<List<Cargo>> findCargo(@RequestHeader("entidade") Long entidade,
                                                 @RequestHeader("exercicio") Long exercicio,
                                                 @Valid CargoParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(cargoService.findCargo(params));
    }

    /**
     * Salary tables, optionally filtered by descricao. The same header-then-descricao copying is
     * used by the two handlers that follow.
     */
    @GetMapping("/quadros")
    public ResponseEntity<List<QuadroSalarial>> findQuadroSalarial(@RequestHeader("entidade") Long entidade,
                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                   @RequestParam(value = "descricao", required = false)
                                                                   String descricao,
                                                                   @Valid CargoParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setDescricao(descricao);
        return ResponseEntity.ok(cargoService.findQuadroSalarial(params));
    }

    @GetMapping("/grupos")
    public ResponseEntity<List<GrupoOcupacional>> findGrupoOcupacional(@RequestHeader("entidade") Long entidade,
                                                                       @RequestHeader("exercicio") Long exercicio,
                                                                       @RequestParam(value = "descricao", required = false)
                                                                       String descricao,
                                                                       @Valid CargoParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setDescricao(descricao);
        return ResponseEntity.ok(cargoService.findGrupoOcupacional(params));
    }

    @GetMapping("/niveis")
    public ResponseEntity<List<GrupoOcupacionalNivel>> findGrupoOcupacionalNivel(@RequestHeader("entidade") Long entidade,
                                                                                 @RequestHeader("exercicio") Long exercicio,
                                                                                 @RequestParam(value = "descricao", required = false)
                                                                                 String descricao,
                                                                                 @Valid CargoParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setDescricao(descricao);
        return ResponseEntity.ok(cargoService.findGrupoOcupacionalNivel(params));
    }

	/**
	 * Unlike the JSON endpoints, entidade, exercicio and exportType are required query parameters
	 * here, not headers. A missing one is rejected before the body runs.
	 */
	@GetMapping("/report")
	public ModelAndView exportCargos(HttpServletRequest request, HttpServletResponse response,
									 Pageable pageable,
									 @RequestParam(value = "entidade", required = true) Long entidade,
									 @RequestParam(value = "exercicio", required = true) Long exercicio,
									 @Valid CargoParams params,
                                     @RequestParam(value = "exportType", required = true) String exportType) throws Throwable  {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);

		// orElseGet runs the fallback lookup lazily, only when the first lookup returns null. For
		// example, with no parameter stored for entidade 5 and exercicio 7, the value comes from
		// the (0, 0) pair instead.
		PortalParametroContabil integracao = Optional.ofNullable(portalParametroService.getPortalParametro(entidade, exercicio, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA))
				.orElseGet(() -> portalParametroService.getPortalParametro(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA));

		// Only an exact "S" picks the integrated layout. A null parameter, a null value or any
		// other text, including lowercase "s", falls through to the generic listing. "S".equals is
		// also null-safe on getValor.
		if (Objects.nonNull(integracao) && "S".equals(integracao.getValor())) {
			return this.exportar(request, response, exportType, params, pageable);
		} else {
            ReportParam<CargoFaixaDTO> reportParam = new ReportParam<>();
            // An empty entity name here, whereas exportar looks up and prints the real one.
            reportParam.setNomeEntidade("");
            reportParam.setReportTitle("Listagem de Cargos");
            reportParam.setClazzDTO(CargoFaixaDTO.class);
			// Header labels map by position to the property names in setFields, so both lists must
			// keep the same order and count (six).
			reportParam.setHeaderFields("Cargo,Quadro Salarial,Grupo Ocupacional,Nível,Vagas Total,Vagas Ocupadas");
			reportParam.setFields("descricao,quadroSalarialDesc,grupoOcupacionalDesc,nivelDesc,vagasTotal,vagasOcupadas");
            // Relative column widths, one per column in setFields order. The next array gives the
            // per-column tab widths in that same order.
            float[] fieldsPerc = { 2.0f, 2.0f, 2.0f, 2.0f, 1.0f, 1.0f };
            reportParam.setWidthsFieldsPerc(fieldsPerc);
			int[] fieldTab = { 50, 50, 50, 50, 20, 20 }; 
			reportParam.setWidthsFieldsTab(fieldTab);
			// The export starts from the page and sort requested by the client. Later pages are
			// fetched through the supplier below with the same params.
			reportParam.setInitialPageable(pageable);
            // The lambda captures params after entidade and exercicio were set, so each page
            // request repeats the same filtered query.
            reportParam.setPageSupplier((pageRequest) -> cargoService.findCargos(params, pageRequest));
            reportParam.setFontSize(8f);
            reportParam.setRequest(request);
            reportParam.setResponse(response);
            reportParam.setReportType(exportType);
            return baseExport.toExport(reportParam);
        }
	}

    /**
     * Band report. Its data comes from the unpaged findFaixas, so the whole result is wrapped as a
     * single page.
     */
    @GetMapping("/cargo-faixa/report")
    public ModelAndView exportCargosFaixa(HttpServletRequest request, HttpServletResponse response,
                                          Pageable pageable,
                                          @RequestParam(value = "entidade", required = true) Long entidade,
                                          @RequestParam(value = "exercicio", required = true) Long exercicio,
                                          @Valid CargoParams params,
                                          @RequestParam(value = "exportType", required = true) String exportType) throws Throwable {
        // Must run before findFaixas, which filters by these values.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        // The integration service decides the branch. Only the disabled case builds the band
        // report below.
        if (integracaoAiseOxyService.isParametroHabilitado(entidade, exercicio)) {
            return null;
        } else {
            List<CargoFaixaDTO> list = cargoService.findFaixas(params);
            // The total equals the list size, so the page always holds every band. For example, 12
            // bands give one page of 12 with total 12, whatever size pageable asks for.
            Page<CargoFaixaDTO> page = new PageImpl<CargoFaixaDTO>(list, pageable, list.size());

            ReportParam<CargoFaixaDTO> reportParam = new ReportParam<>();
            reportParam.setNomeEntidade("");
            reportParam.setReportTitle("Listagem de Cargo Faixas");
            reportParam.setClazzDTO(CargoFaixaDTO.class);
            reportParam.setHeaderFields("Faixa,Descrição,Salário,Valor gratificação");
            reportParam.setFields("faixa,faixaDesc,valor,valorGratificacao");
            float[] fieldsPerc = { 2.0f, 2.0f, 1.0f, 1.0f };
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            int[] fieldTab = { 50, 50, 20, 20 };
            reportParam.setWidthsFieldsTab(fieldTab);
            // A ready page is passed instead of a page supplier, so the exporter works only with
            // this fixed content.
            reportParam.setPage(page);
            reportParam.setFontSize(8f);
            reportParam.setRequest(request);
            reportParam.setResponse(response);
            reportParam.setReportType(exportType);
            return baseExport.toExport(reportParam);
        }
    }

	/**
	 * JSON counterpart of the integrated export. It returns the same paged
	 * PortalTransparenciaCargoDTO rows that exportar prints.
	 */
	@GetMapping("/busca-cargos")
	public ResponseEntity<Page<PortalTransparenciaCargoDTO>> findCargosOxy(@RequestHeader("entidade") Long entidade,
																		   @RequestHeader("exercicio") Long exercicio,
																		   @Valid CargoParams params,
																		   Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findCargosOxy(params, pageable));
	}

	/**
	 * Current salary matrix view for the position selected by params.
	 */
	@GetMapping("/matriz-vigente")
	public ResponseEntity<List<PortalTransparenciaCargoViewDTO>> getMatrizVigente(@RequestHeader("entidade") Long entidade,
																				  @RequestHeader("exercicio") Long exercicio,
																				  @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.getMatrizVigente(params));
	}

	/**
	 * Only descricao reaches the service, but the two headers are still required by the mapping.
	 */
	@GetMapping("/tipo-cargo")
	public ResponseEntity<List<CargoTipo>> getTipoCargo(@RequestHeader("entidade") Long entidade,
														@RequestHeader("exercicio") Long exercicio,
														@RequestParam(value = "descricao", required = false) String descricao) {
		return ResponseEntity.ok(cargoService.getTipoCargo(descricao));
	}

	/**
	 * The matriz query parameter is required. Its id goes straight to the service, with no
	 * entidade or exercicio context.
	 */
	@GetMapping("/matrizes-vigencia")
	public ResponseEntity<List<String>> getVigenciasMatrizSalarial(@RequestParam("matriz") Long matrizId) {
		return ResponseEntity.ok(cargoService.getVigenciasMatrizSalarial(matrizId));
	}

	/**
	 * Paged positions joined with their salary table, using the same header copying as
	 * findCargosOxy.
	 */
	@GetMapping("/busca-cargos-quadro-salarial")
	public ResponseEntity<Page<PortalTransparenciaCargoQuadroSalarialDTO>> findCargosQuadroSalarialOxy(@RequestHeader("entidade") Long entidade,
																				@RequestHeader("exercicio") Long exercicio,
																				@Valid CargoParams params,
																				Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.findCargosQuadroSalarialOxy(params, pageable));
	}

	/**
	 * Single detailed view for the position identified through params.
	 */
	@GetMapping("/busca-cargo-detalhes")
	public ResponseEntity<PortalTransparenciaCargoQuadroSalarialViewDTO> getCargoDetalhes(@RequestHeader("entidade") Long entidade,
																  						  @RequestHeader("exercicio") Long exercicio,
																				  		  @Valid CargoParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(cargoService.getCargoDetalhes(params));
	}
	
	
	/**
	 * These last handlers take only the entidade header as an id and pass it, with an optional
	 * name filter where present, directly to the service. No CargoParams are involved.
	 */
	@GetMapping("/verificar-utiliza-nova-matriz")
	public ResponseEntity<Boolean> getUtilizaNovaMatriz(@RequestHeader("entidade") Long entidadeId) {
		return ResponseEntity.ok(cargoService.getUtilizaNovaMatriz(entidadeId));
	}
	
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
	public ResponseEntity<List<MatrizSalarialDTO>> findAllMatrizSalarial(
			@RequestHeader("entidade") Long entidadeId,
			@RequestParam(value = "nomeMatrizSalarial", required = false) String nomeMatrizSalarial) {
		return ResponseEntity.ok(cargoService.findAllMatrizSalarial(entidadeId, nomeMatrizSalarial));
	}
	
	/**
	 * Integrated layout for /report. It is reached only when the portal parameter is "S", and it
	 * relies on exportCargos having set entidade and exercicio in params.
	 */
	private ModelAndView exportar(HttpServletRequest request, HttpServletResponse response, String exportType, CargoParams params, Pageable pageable) throws Throwable {
		// An unknown entidade gets a 404 and a null ModelAndView, so no report is produced.
		Entidade entidadeObj =  entidadeRepository.findOne(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		ReportParam<PortalTransparenciaCargoDTO> reportParam = new ReportParam<>();
		reportParam.setClazzDTO(PortalTransparenciaCargoDTO.class);
		// Unlike the generic listing, this report's header shows the entity's real name.
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Listagem de Cargos");
		// Seven columns, matched by position to the seven property names below and to the seven
		// entries of each width array.
		reportParam.setHeaderFields("Cargo,Tipo do Cargo,Descrição da Matriz,Vagas Criadas,Vagas Ocupadas,Vagas Disponíveis, Faixas");
		reportParam.setFields("descricao,cargoTipo,matrizSalarialNome,quantidadeVagas,quantidadeVagasOcupadas,quantidadeVagasDisponiveis,faixas");
		float[] fieldsPerc = { 2.0f, 1.0f, 2.0f, 0.9f, 0.9f, 0.9f , 2.0f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 100, 50, 100, 20, 20, 20, 7000 };
		reportParam.setWidthsFieldsTab(fieldTab);
		// Pages come from findCargosOxy with the captured params, matching the /busca-cargos
		// endpoint.
		reportParam.setPageSupplier((pageRequest) -> cargoService.findCargosOxy(params, pageRequest));
		reportParam.setInitialPageable(pageable);
		reportParam.setFontSize(8f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);
		return baseExport.toExport(reportParam);
	}
	
}
