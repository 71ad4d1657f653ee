/*
 * Serves read-only HTTP endpoints for revenue (receita) data of one entity and fiscal year, plus
 * report exports of the same queries. Most handlers bind the query string into a
 * FindReceitaParams, copy numeroDias from the stored configuration into it when one exists, and
 * pass it to ReceitaService, whose result goes back as JSON. The export handlers first resolve the
 * entity through entidadeDoRelatorio. They then fill a ReportParam with title, field names,
 * headers and column widths, and let BaseExport build the response. The filtro endpoint takes
 * entidade and exercicio from request headers rather than the query string.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import io.swagger.v3.oas.annotations.Hidden;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;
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
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/receitas")
@Tag(name = "receitas-resource", description = "Recursos financeiros ingressados.")
public class ReceitaResource {

	/**
	 * Runs every revenue query; the handlers only prepare params and wrap what it returns.
	 */
	private final ReceitaService service;
	/**
	 * Supplies the optional configuration whose numeroDias is copied into params before most
	 * queries.
	 */
	private final ConfiguracaoService configuracaoService;
	/**
	 * Turns a filled ReportParam into the export response, in the format named by
	 * params.getExportType().
	 */
	private final BaseExport baseExport;
	/**
	 * Used together with entidadeService by entidadeDoRelatorio: the service picks the entity and
	 * the repository reloads it by id.
	 */
	private final EntidadeContabilidadeRepository entidadeRepository;
	private final EntidadeContabilidadeService entidadeService;

	public ReceitaResource(ReceitaService service, ConfiguracaoService configuracaoService, BaseExport baseExport,
			EntidadeContabilidadeRepository entidadeRepository, EntidadeContabilidadeService entidadeService) {
		this.service = service;
		this.configuracaoService = configuracaoService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
		this.entidadeService = entidadeService;
	}

	/**
	 * The params list is a mapping condition, so a GET without both entidade and exercicio never
	 * reaches this handler; when receita is also sent, the more specific mapping of findReceita is
	 * chosen instead.
	 */
	@GetMapping(params = { "entidade", "exercicio" })
	public ResponseEntity<List<ReceitaDTO>> findReceitas(FindReceitaParams params) {
		// When no configuration is stored, params keeps its current numeroDias; the same two steps
		// recur in most handlers below.
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitas(params));
	}

	@GetMapping(value = "/detalhada", params = { "entidade", "exercicio" })
	public ResponseEntity<List<ReceitaDTO>> findReceitasDetalhada(FindReceitaParams params) {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitasDetalhada(params));
	}

	@GetMapping(value = "/fonte-recursos", params = { "entidade", "exercicio" })
	public ResponseEntity<List<ReceitaDTO>> findReceitasPorFonteRecurso(FindReceitaParams params) {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitasPorFonteRecurso(params));
	}

	@GetMapping(value = "/fonte-recursos/detalhes", params = { "entidade", "exercicio", "fonteRecurso" })
	public ResponseEntity<List<ReceitaDTO>> findDetalheReceitasPorFonteRecurso(FindReceitaParams params) {
		// No configured numeroDias is applied on this path, so the service receives params exactly
		// as bound from the query string.
		return ResponseEntity.ok(service.findDetalheReceitasPorFonteRecurso(params));
	}

	@GetMapping(value = "/covid", params = { "entidade", "exercicio", "dataInicial", "dataFinal" })
	public ResponseEntity<Page<ReceitaDTO>> findReceitasCovid(FindReceitaParams params, Pageable pageable) {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitasCovid(params, pageable));
	}

	@GetMapping(value = "/especifico", params = { "entidade", "exercicio", "dataInicial", "dataFinal", "tipoPesquisa" })
	public ResponseEntity<Page<ReceitaDTO>> findReceitasEspecifico(FindReceitaParams params, Pageable pageable) {
		// Only the exact, case-sensitive value F selects the Fundeb query; any other tipoPesquisa,
		// for example f or X, takes the general path.
		String tipoFundeb = "F";
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		if (params.getTipoPesquisa().equals(tipoFundeb)) {
			return ResponseEntity.ok(service.findReceitasFundeb(params, pageable));
		}
		// The whole findReceitas list is wrapped as a single page whose total equals the list
		// size, so the request's pageable is not applied: 37 results come back as one page of 37
		// even with size=10.
		return ResponseEntity.ok(new PageImpl<>(service.findReceitas(params)));
	}

	/**
	 * Two handlers share /dia, and Spring prefers the one whose params condition is more specific,
	 * so adding data switches the response to findReceitaValoresRazao with RealizacaoReceitaDTO
	 * items.
	 */
	@GetMapping(value = "/dia", params = { "entidade", "exercicio", "receita" })
	public ResponseEntity<List<ReceitaDTO>> findReceitaValoresDia(FindReceitaParams params) {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitaValoresDia(params));
	}

	@GetMapping(value = "/dia", params = { "entidade", "exercicio", "data", "receita" })
	public ResponseEntity<List<RealizacaoReceitaDTO>> findReceitaValoresRazao(FindReceitaParams params) {
		// Unlike the other /dia handler, no configured numeroDias is applied here.
		return ResponseEntity.ok(service.findReceitaValoresRazao(params));
	}

	/**
	 * Hidden from the generated API docs; it shares the root path with findReceitas and takes over
	 * whenever receita is present.
	 */
	@Hidden
	@GetMapping(params = { "entidade", "exercicio", "receita" })
	public ResponseEntity<Optional<ReceitaDTO>> findReceita(FindReceitaParams params) {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceita(params));
	}

	@GetMapping(value = "/grafico-anual", params = { "entidade", "exercicio", "receita" })
	public ResponseEntity<List<ReceitaDTO>> getValoresGraficoAnualReceita(FindReceitaParams params) {
		// No configured numeroDias is applied to the yearly chart values.
		return ResponseEntity.ok(service.findReceitaValorMes(params));
	}

	/**
	 * There is no params condition, so this path matches even without entidade or exercicio. The
	 * entity is resolved through getEntidadeSelecionada as in the other exports; a missing or
	 * unknown entidade answers 404.
	 */
	@GetMapping(value = "/report")
	public ModelAndView findDiariasExport(HttpServletRequest request, HttpServletResponse response,
			FindReceitaParams params) throws Throwable {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		// The entity is resolved before any revenue query, so a request that fails here runs no
		// lookup at all.
		Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		// The full result is fetched in one call and given to the exporter as one page.
		Page<ReceitaDTO> page = new PageImpl<>(service.findReceitas(params));
		ReportParam<ReceitaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Receitas");
		reportParam.setClazzDTO(ReceitaDTO.class);
		// Headers and fields pair by position, so the third header labels valorOrcado; each width
		// array below also holds one entry per field, five here, in the same order.
		reportParam.setHeaderFields("Receita,Descrição,Valor Previsto,Orçado Atualizado,Arrecadado");
		reportParam.setFields("receita,descricao,valorOrcado,valorAtualizado,valorArrecadado");
		float[] fieldsPerc = { 2f, 4f, 2f, 2f, 2f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 50, 100, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
	}

	@SuppressWarnings("resource")
	@GetMapping(value = "/covid/report")
	public ModelAndView findReceitasCovidExport(HttpServletRequest request, HttpServletResponse response,
			FindReceitaParams params, Pageable pageable) throws Throwable {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		ReportParam<ReceitaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("ReceitasCovid");
		reportParam.setClazzDTO(ReceitaDTO.class);
		reportParam.setHeaderFields("Entidade,Receita,Descrição,Orçado Atualizado,Arrecadado");
		reportParam.setFields("entidade,receita,descricao,valorOrcado,valorArrecadado");
		float[] fieldsPerc = { 2f, 2f, 4f, 2f, 2f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 50, 50, 100, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		// Instead of one precomputed page, the exporter gets a supplier that runs the Covid query
		// for each page request it makes, starting from the request's pageable; the lambda holds
		// params itself, so the numeroDias set above applies to every page.
		reportParam.setPageSupplier(pageRequest -> service.findReceitasCovid(params, pageRequest));
		reportParam.setInitialPageable(pageable);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
	}

	@SuppressWarnings("resource")
	@GetMapping(value = "/especifico/report")
	public ModelAndView findReceitasEspecificoExport(HttpServletRequest request, HttpServletResponse response,
			FindReceitaParams params, Pageable pageable) throws Throwable {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		ReportParam<ReceitaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Receitas Fundeb");
		reportParam.setClazzDTO(ReceitaDTO.class);
		reportParam.setHeaderFields("Entidade,Receita,Descrição,Orçado Atualizado,Arrecadado");
		reportParam.setFields("entidade,receita,descricao,valorOrcado,valorArrecadado");
		float[] fieldsPerc = { 2f, 2f, 4f, 2f, 2f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 50, 50, 100, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		// tipoPesquisa is not consulted here: this export always pages through findReceitasFundeb,
		// matching its title.
		reportParam.setPageSupplier(pageRequest -> service.findReceitasFundeb(params, pageRequest));
		reportParam.setInitialPageable(pageable);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
	}

	@GetMapping(value = "/detalhada/report")
	public ModelAndView findReceitasDetalhadaExport(HttpServletRequest request, HttpServletResponse response,
			FindReceitaParams params, Pageable pageable) throws Throwable {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		// The detailed rows arrive as one full list wrapped into a single page, as in the plain
		// receitas export.
		Page<ReceitaDTO> page = new PageImpl<>(service.findReceitasDetalhada(params));
		ReportParam<ReceitaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Receitas Detalhadas");
		reportParam.setClazzDTO(ReceitaDTO.class);
		// Eight headers pair by position with the eight fields below and with the eight entries of
		// each width array, placing the deduction columns next to the forecast and collection
		// values they reduce.
		reportParam.setHeaderFields(
				"Receita,Descrição,Previsão Inicial,Previsão das Deduções,Previsão Atualizada, Arrecadação, Deduções, Arrecadação Líquida");
		reportParam.setFields(
				"receita,descricao,valorOrcado,valorDeducaoInicial,valorAtualizado,valorArrecadado,valorDeducao,valorRealizadoLiquido");
		float[] fieldsPerc = { 2f, 4f, 2f, 2f, 2f, 2f, 2f, 2f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 20, 100, 20, 20, 20, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
	}

	@GetMapping(value = "/fonte-recursos/report")
	public ModelAndView findReceitasPorFonteRecursoExport(HttpServletRequest request, HttpServletResponse response,
			FindReceitaParams params, Pageable pageable) throws Throwable {
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		Entidade entidadeObj = entidadeDoRelatorio(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		Page<ReceitaDTO> page = new PageImpl<>(service.findReceitasPorFonteRecurso(params));
		ReportParam<ReceitaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Receitas por Fonte de Recurso");
		reportParam.setClazzDTO(ReceitaDTO.class);
		// The first header, Fonte Recurso, stands over the receita field of each row.
		reportParam.setHeaderFields("Fonte Recurso,Descrição,Valor Orçado, Valor Atualizado, Valor Arrecadado");
		reportParam.setFields("receita,descricao,valorOrcado,valorAtualizado,valorArrecadado");
		float[] fieldsPerc = { 2f, 4f, 2f, 2f, 2f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 20, 100, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
	}

	@GetMapping(value = "/filtro")
	public ResponseEntity<List<ReceitaFiltroDTO>> getReceitaFiltro(
			@RequestHeader(name = "entidade") Long entidade,
			@RequestHeader(name = "exercicio") Long exercicio,
			@Valid FindReceitaParams params) {
		// Header values overwrite any entidade or exercicio bound from the query string; @Valid
		// checked params while binding, before these setters run, and missing headers make Spring
		// reject the request first.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		// No configured numeroDias is applied to the filter options.
		return ResponseEntity.ok(service.findReceitaFiltro(params));
	}

	/**
	 * The entity whose name heads a report, resolved through getEntidadeSelecionada and reloaded by its id; null when
	 * entidade is missing or unknown.
	 */
	private Entidade entidadeDoRelatorio(Long entidade) {
		// A null id skips the service call entirely.
		Entidade entidadeSelecionada = entidade == null ? null : entidadeService.getEntidadeSelecionada(entidade);
		// Only the id of the selected entity is used; the object that names the report comes from
		// the repository.
		return entidadeSelecionada == null ? null : entidadeRepository.findOne(entidadeSelecionada.getId());
	}
}
