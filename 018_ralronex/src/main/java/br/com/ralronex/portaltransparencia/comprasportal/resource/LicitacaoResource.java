/*
 * Serves GET endpoints under /api/licitacoes. They bind query parameters, path segments and the
 * entidade/exercicio headers into params objects and forward them to LicitacaoService, or to
 * LicitacaoParticipanteService for a single participant. Two report endpoints run a service search
 * capped at the configured row maximum and hand a ReportParam with its column layout to
 * BaseExport. One endpoint resolves a service method by name at request time, so a path segment
 * selects which find method runs. Literal paths such as /midias and /sei take precedence over that
 * variable path.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.SneakyThrows;
import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/licitacoes")
public class LicitacaoResource {

	private final LicitacaoService licitacaoService;
	private final LicitacaoParticipanteService licitacaoParticipanteService;

	/**
	 * Read only by the two report endpoints, to cap the number of exported rows.
	 */
	private final RalronexProperties ralronexProperties;

	/**
	 * Used only to print the entity name on the licitações report.
	 */
	private final EntidadeComprasService entidadeComprasService;

	private final BaseExport baseExport;

	@Autowired
	public LicitacaoResource(LicitacaoService licitacaoService, LicitacaoParticipanteService licitacaoParticipanteService,
	                         RalronexProperties ralronexProperties, EntidadeComprasService entidadeComprasService,
	                         BaseExport baseExport) {
		this.licitacaoService = licitacaoService;
		this.licitacaoParticipanteService = licitacaoParticipanteService;
		this.ralronexProperties = ralronexProperties;
		this.entidadeComprasService = entidadeComprasService;
		this.baseExport = baseExport;
	}

	@GetMapping
	public ResponseEntity<Page<LicitacaoDTO>> findListLicitacoes(
			@RequestParam(value = "entidade", required = false) Long entidade,
			@RequestParam(value = "exercicio", required = false) Long exercicio,
			@Valid FindLicitacaoParams findLicitacaoParams, Pageable pageable) {
		// Both values are optional here, unlike in the contratos listing. A missing one writes
		// null over whatever data binding had put into the params.
		findLicitacaoParams.setEntidade(entidade);
		findLicitacaoParams.setExercicio(exercicio);
		return ResponseEntity.ok(licitacaoService.findLicitacoes(findLicitacaoParams, pageable));
	}

	@GetMapping("/report")
	public ModelAndView exportListLicitacoes(HttpServletRequest request, HttpServletResponse response,
			@Valid FindLicitacaoParams findLicitacaoParams, Pageable pageable) throws Throwable {
		// Uses the same cap as the other reports: first page, size from maximoRegistros, client
		// sort kept. For example, with a maximum of 1000 and ?page=2&size=10, the service still
		// returns up to 1000 rows from the start.
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
				pageable.getSort());
		Page<LicitacaoDTO> page = licitacaoService.findLicitacoes(findLicitacaoParams, pageRequest);
		ReportParam<LicitacaoDTO> reportParam = new ReportParam<>();
		// The name is set only when an entity id was given and findOne returns a non-null result.
		if (Objects.nonNull(findLicitacaoParams.getEntidade())) {
			EntidadeComprasDTO entidadeCompras = entidadeComprasService.findOne(findLicitacaoParams.getEntidade());
			if (Objects.nonNull(entidadeCompras)) {
				reportParam.setNomeEntidade(entidadeCompras.getNome());
			}
		}
		reportParam.setReportTitle("Listagem das Licitações");
		reportParam.setClazzDTO(LicitacaoDTO.class);
		// The ten headers map by position onto the ten field names, and the two width arrays hold
		// ten values each in the same order. For example, the eighth header, Objeto, reads the
		// objeto field and has a relative width of 1.7F.
		reportParam.setHeaderFields(
				"Abertura,Modalidade,Número,Natureza,Processo Adm,Valor Maximo, Situação,Objeto,Recurso,Valor Homologado");
		reportParam.setFields(
				"dataAbertura,descricao,displayLicitacao,natureza,displayProcessoAdm,valorMaximo,tipoCancelamento,objeto,hasRecurso,totalVencido");
		float[] fieldsPerc = { 0.8F, 1.0F, 1.0F, 2.1F, 0.8F, 0.8F, 1.0F, 1.7F, 0.8F, 0.8F };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 15, 100, 10, 30, 30, 20, 50, 490, 10, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(8F);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(findLicitacaoParams.getExportType());
		return baseExport.toExport(reportParam);
	}

	/**
	 * The four path segments are bound by name into FindLicitacaoParams. Because there are four
	 * segments, this route never overlaps the single-segment /{method} mapping.
	 */
	@GetMapping("/{entidade}/{exercicio}/{tipoLicitacao}/{licitacao}")
	public ResponseEntity<LicitacaoDTO> findListLicitacao(FindLicitacaoParams params) {
		return ResponseEntity.ok(licitacaoService.findLicitacao(params));
	}

	/**
	 * The literal /midias is more specific than /{method}, so this mapping answers that path
	 * instead of the reflective one.
	 */
	@GetMapping(value = "/midias", params = { "entidade", "exercicio", "tipoLicitacao", "licitacao" })
	public ResponseEntity<List<MidiaLicitacaoDTO>> findMidia(FindLicitacaoParams params) {
		List<MidiaLicitacaoDTO> listMidia = licitacaoService.findMidia(params);
		return ResponseEntity.ok(listMidia);
	}

	/**
	 * Resolves the detail type in the path to a {@code find<Method>(FindLicitacaoParams)} method of
	 * {@link LicitacaoService} and invokes it.
	 */
	@SneakyThrows
	@GetMapping(value = "/{method}", params = { "entidade", "exercicio", "tipoLicitacao", "licitacao" })
	public ResponseEntity<?> findByTipoDetalhe(@PathVariable(value = "method") String method,
			FindLicitacaoParams params) {
		// Capitalizes the segment and prefixes find, so /itens looks for a public
		// findItens(FindLicitacaoParams) on the service interface. If no accessible method has
		// exactly that name and parameter type, the lookup returns null and the response is 404.
		Method methodReference = MethodUtils.getAccessibleMethod(LicitacaoService.class,
				String.format("find%s", StringUtils.capitalize(method)), FindLicitacaoParams.class);
		if (methodReference == null) {
			return ResponseEntity.notFound().build();
		}
		// The call runs on the injected bean. Checked exceptions from invoke, including a service
		// failure wrapped in InvocationTargetException, propagate unchecked through @SneakyThrows.
		return ResponseEntity.ok(methodReference.invoke(licitacaoService, params));
	}

	@GetMapping("/participantes")
	public ResponseEntity<List<LicitacaoParticipanteDTO>> findLicitacoesParticipantes(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@Valid FindLicitacaoParams params) {
		// Header values overwrite any bound ones before the search.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(licitacaoService.findAllByLicitacao(params));
	}

	/**
	 * The search text is passed unchanged to the service as the filter expression, together with
	 * the client's paging.
	 */
	@GetMapping("/participantes-search")
	public ResponseEntity<Page<LicitacaoParticipanteDTO>> findByRsql(@RequestParam String search, Pageable pageable) {
		return ResponseEntity.ok(licitacaoService.findByRsql(search, pageable));
	}

	/**
	 * The response type is fully qualified because the imported LicitacaoParticipanteDTO from the
	 * oxy client package has the same simple name.
	 */
	@GetMapping("/participante")
	public ResponseEntity<br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO> findLicitacoesParticipante(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@Valid LicitacoesParticipanteParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(licitacaoParticipanteService.findParticipante(params));
	}

	@GetMapping("/participante-licitacoes/{participante}")
	public ResponseEntity<LicitacaoParticipanteDTO> findLicitacoesByPaciente(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@PathVariable("participante") Long participante) {
		// Here the headers go straight to the service as arguments, not through a params object.
		return ResponseEntity.ok(licitacaoService.findAllLicitacoesByParticipante(participante, entidade, exercicio));
	}

	@GetMapping("/ultimas-atualizacoes")
	public ResponseEntity<List<UltimaAtualizacaoDTO>> ultimasAtualizacoes(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			FindExercicioParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(licitacaoService.findUltimasAtualizacoes(params));
	}

	/**
	 * The export type is a path segment here. The search parameter may be omitted, in which case
	 * Spring supplies its declared default before the service call.
	 */
	@GetMapping("/participantes/report/{exportType}")
	public ModelAndView exportListParticipantes(HttpServletRequest request, HttpServletResponse response,
			@RequestParam(required = false, defaultValue = "") String search,
			@PathVariable("exportType") String exportType,
			Pageable pageable) throws Throwable {
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
				pageable.getSort());
		Page<LicitacaoParticipanteDTO> page = licitacaoService.findByRsql(search, pageRequest);
		ReportParam<LicitacaoParticipanteDTO> reportParam = new ReportParam<>();
		reportParam.setReportTitle("Listagem das Participantes");
		reportParam.setClazzDTO(LicitacaoParticipanteDTO.class);
		// Three headers, three fields and three-entry width arrays, all kept in the same order.
		reportParam.setHeaderFields("Razão Social,Nome Fantasia,CNPJ/CPF");
		reportParam.setFields("razaoSocial,nomeFantasia,cnpj");
		float[] fieldsPerc = { 1.0F, 1.0F, 0.6F };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 100, 100, 10 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(page);
		reportParam.setFontSize(8F);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);
		return baseExport.toExport(reportParam);
	}

	/**
	 * The literal /sei outranks /{method}, so this endpoint handles that path. Unlike
	 * findByTipoDetalhe, it does not require the four licitação keys, and it validates the params.
	 */
	@GetMapping(value = "/sei")
	public ResponseEntity<List<LicitacaoSeiDTO>> findSei(@Valid FindLicitacaoParams params) {
		return ResponseEntity.ok(licitacaoService.findSei(params));
	}

}
