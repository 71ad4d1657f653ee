/*
 * Exposes read-only GET endpoints under /api/contratos. Each endpoint turns query parameters,
 * headers or a path id into FindContratoParams or FindExercicioParams, hands them to
 * ContratoService and wraps the result in a 200 response. The report endpoint runs the same
 * service search as the paged listing, but asks for one oversized page. It then adds a column
 * layout and an optional entity name and passes everything to BaseExport to render the output. No
 * state is kept between requests, and the four injected collaborators are only read.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ContratoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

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
@RequestMapping("/api/contratos")
public class ContratoResource {

	private final ContratoService contratoService;
	private final BaseExport baseExport;
	/**
	 * Read only by the report endpoint, to get the maximum number of rows an export may contain.
	 */
	private final RalronexProperties ralronexProperties;
	/**
	 * Used only to look up the entity name printed on the report.
	 */
	private final EntidadeContabilidadeRepository entidadeRepository;

	public ContratoResource(ContratoService contratoService, BaseExport baseExport,
			RalronexProperties ralronexProperties, EntidadeContabilidadeRepository entidadeRepository) {
		this.baseExport = baseExport;
		this.ralronexProperties = ralronexProperties;
		this.entidadeRepository = entidadeRepository;
		this.contratoService = contratoService;
	}

	@GetMapping
	public ResponseEntity<Page<ContratoDTO>> findContratos(
			@RequestParam(value = "entidade", required = false) Long entidade,
			@RequestParam("exercicio") Long exercicio,
			@Valid FindContratoParams findContratoParams,
			Pageable pageable) {
		// The separately bound request values are copied onto the params object so the service
		// sees them. A request without entidade leaves null here. A request without exercicio is
		// rejected by Spring before this method runs, because that parameter is required.
		findContratoParams.setEntidade(entidade);
		findContratoParams.setExercicio(exercicio);
		return ResponseEntity.ok(contratoService.findContratos(findContratoParams, pageable));
	}

	@GetMapping("/report")
	public ModelAndView findContratosExport(
			HttpServletRequest request,
			HttpServletResponse response,
			@Valid FindContratoParams findContratoParams,
			Pageable pageable) throws Throwable {
		// Page 0 with a size equal to the configured maximum keeps the client's sort but discards
		// its page and size, so an export holds at most that many rows. For example, with a
		// maximum of 5000 and ?page=3&size=20&sort=objeto, the service is asked for the first 5000
		// rows ordered by objeto.
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(),
				pageable.getSort());
		Page<ContratoDTO> page = contratoService.findContratos(findContratoParams, pageRequest);
		ReportParam<ContratoDTO> reportParam = new ReportParam<>();

		// The entity name is optional in the report. It is set only when an entity id was bound
		// and the repository finds that entity.
		if (Objects.nonNull(findContratoParams.getEntidade())) {
			Optional<Entidade> entidadeObj = entidadeRepository.findById(findContratoParams.getEntidade());
			entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
		}

		reportParam.setReportTitle("Contratos");
		reportParam.setClazzDTO(ContratoDTO.class);
		// Headers and field names are parallel comma-separated lists of 13 entries each, and both
		// width arrays below also hold 13 values in the same order. A column that is added or
		// removed must be changed in all four.
		reportParam.setHeaderFields(
				"Tipo Ato,Nº Contrato,Objeto,Tipo Licitação,Licitação,Tipo Contrato,Contratado,Início Vigência,Vigência Atualizada, Dias para Vcto,Valor Contratado,Valor Aditivo,Situação");
		reportParam.setFields(
				"descricaoTipoAto,displayContrato,objeto,descricaoTipoLicitacao,displayLicitacao,displayTipoContrato,nome,inicioVigencia,terminoVigencia,diasVencimento,valorContratado,valorAditivo,situacao");
		float[] fieldsPerc = { 1.3F, 1.3F, 2, 1.0F, 0.7F, 1.3F, 2, 0.7F, 0.7F, 0.7F, 0.7F, 0.7F, 0.9f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);

		int[] fieldTab = { 25, 20, 200, 20, 20, 25, 100, 20, 20, 15, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);

		reportParam.setPage(page);
		reportParam.setFontSize(6F);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		// The output format is chosen by the client through the params object, not by the path.
		reportParam.setReportType(findContratoParams.getExportType());
		return baseExport.toExport(reportParam);
	}

	/**
	 * Shares the base path with findContratos. Spring picks this more specific mapping only when
	 * all four query parameters are present, and the listing otherwise.
	 */
	@GetMapping(params = { "entidade", "exercicio", "contrato", "tipoAto" })
	public ResponseEntity<ContratoDTO> findContrato(FindContratoParams params) {
		ContratoDTO contrato = contratoService.findContrato(params);
		return ResponseEntity.ok(contrato);
	}

	@GetMapping("/{id}")
	public ResponseEntity<ContratoDTO> findContratoById(@PathVariable UUID id) {
		FindContratoParams params = new FindContratoParams();
		params.setIdOxy(id);
		// The entity comes from the request context's header value, not the query string, and is
		// set alongside the id before the shared findContrato lookup.
		params.setEntidade(ContextHolder.getHeaderValueEntidade().longValue());
		ContratoDTO contrato = contratoService.findContrato(params);
		return ResponseEntity.ok(contrato);
	}

	@GetMapping(value = "/tipos", params = { "uf" })
	public ResponseEntity<List<TipoContratoDTO>> findTiposContrato(@RequestParam String uf) {
		List<TipoContratoDTO> list = contratoService.findTiposContrato(uf);
		return ResponseEntity.ok(list);
	}

	@GetMapping(value = "/licitacao", params = { "entidade", "exercicioLicitacao", "numeroLicitacao", "tipoLicitacao" })
	public ResponseEntity<List<ContratoDTO>> findContratosLicitacao(FindContratoParams findContratoParams) {
		return ResponseEntity.ok(contratoService.findContratosLicitacao(findContratoParams));
	}

	@GetMapping(value = "/arquivos")
	public ResponseEntity<List<ContratoArquivoDTO>> findArquivos(FindContratoParams findContratoParams) {
		return ResponseEntity.ok(contratoService.findArquivos(findContratoParams));
	}

	@GetMapping(value = "/ultimas-atualizacoes")
	public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			FindExercicioParams params) {
		// Entity and year come from request headers and overwrite any same-named values that data
		// binding put into params.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(contratoService.findUltimaAtualizacao(params));
	}

}
