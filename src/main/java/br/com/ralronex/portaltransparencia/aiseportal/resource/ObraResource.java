/*
 * Exposes the public-works (obras) read endpoints under /api/obras and passes each request's bound
 * FindObraParams to ObraService, or to ObraMapaService for the map view. Most handlers are thin
 * and return the service result as it comes. Some take the entity from the "entidade" header; the
 * rest use only the bound parameters. The report endpoint is the one with real logic: it looks up
 * the entity, picks one of two column layouts, and hands BaseExport a page supplier that re-runs
 * the same query as the paged listing.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraImovelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraMapaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.enums.SituacaoObra;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraMapaParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraMapaService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * The Class ObraResource.
 */
@RestController
@RequestMapping("/api/obras")
@CrossOrigin
public class ObraResource {

	private final ObraService obraService;
	private final ObraMapaService obraMapaService;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;

	@Autowired
	public ObraResource(ObraService obraService, ObraMapaService obraMapaService, BaseExport baseExport,
			EntidadeContabilidadeRepository entidadeRepository) {
		this.obraService = obraService;
		this.obraMapaService = obraMapaService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	/**
	 * The header value is written into the params after binding, so it replaces any entidade query
	 * parameter that the client also sent.
	 */
	@GetMapping
	public ResponseEntity<Page<ObraDTO>> findObras(@RequestHeader("entidade") Long entidade,
			@Valid FindObraParams findObraParams, Pageable pageable) {
		findObraParams.setEntidade(entidade);
		return ResponseEntity.ok(obraService.findObras(findObraParams, pageable));
	}

	/**
	 * Unlike findObras, the entity here is read from the bound params and not from a header. The
	 * filters still go through obraService.findObras, so the export matches the paged listing for
	 * the same parameters.
	 */
	@GetMapping("/report")
	public ModelAndView findObrasExport(HttpServletRequest request, HttpServletResponse response,
			@RequestParam(value = "apenasParalisadas", required = false) Boolean reqApenasParalisadas,
			@Valid FindObraParams findObraParams, Pageable pageable) throws Throwable {
		// A missing or null apenasParalisadas parameter counts as false and gives the general
		// "Obras Públicas" layout.
		boolean apenasParalisadas = Boolean.TRUE.equals(reqApenasParalisadas);
		// The repository is only queried when an entity id was supplied. A missing id and an id
		// with no stored entity both end in the 404 below.
		Entidade entidade = findObraParams.getEntidade() == null ? null : entidadeRepository.findOne(findObraParams.getEntidade());
		if (entidade == null) {
			// Returning null after sendError means no view is rendered, and the error status is
			// the whole response.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		ReportParam<ObraDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidade.getNome());
		reportParam.setReportTitle(apenasParalisadas ? "Obras Paralisada" : "Obras Públicas");
		reportParam.setClazzDTO(ObraDTO.class);
		float[] fieldsPerc;
		int[] fieldTab;
		// Header names, field names, percentage widths and tab widths are positional lists and
		// must stay in step. This layout has nine entries in each, the general one eleven. Adding
		// or removing a column means editing all four lists.
		if (apenasParalisadas) {
			reportParam
					.setHeaderFields("O.S/Ano,Situação,Data,Prev Término,Data Paralisação,Motivo Paralisação,"
							+ "Prev Reinício,Fiscal Responsável,Empresa");
			reportParam
					.setFields("displayOrdemServico,displaySituacao,data,previsaoTermino,acompData,acompMotivo,"
							+ "acompPrevisaoReinicio,acompResponsavelNome,empresa");
			// In this layout the "Motivo Paralisação" column gets the largest share: 2.1 of the
			// 9.5 total of these weights, about 22%.
			fieldsPerc = new float[] {0.7f, 0.7f, 0.7f, 0.7f, 0.9f, 2.1f, 0.7f, 1.5f, 1.5f};
			fieldTab = new int[] {50, 50, 50, 50, 100, 450, 50, 200, 200};
		} else {
			reportParam.setHeaderFields(
					"O.S/Ano,Bem(Imovel),Intervenção,Empresa,Início,Valor O.S.,Valor Contrato,Valor Aditivo,Situação,Medições,Objeto");
			reportParam.setFields(
					"displayOrdemServico,descricaoBem,descricao,empresa,data,valorIntervencao,valorContrato,valorAditivo,displaySituacao,percentual,objeto");
			fieldsPerc = new float[] {0.7f, 1.2f, 1.2f, 1f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 2.4f};
			fieldTab = new int[] {50, 200, 200, 100, 20, 20, 20, 20, 50, 10, 500};
		}
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		reportParam.setWidthsFieldsTab(fieldTab);
		// BaseExport pulls data through this supplier instead of receiving a list. Each page
		// request re-runs the filtered findObras query with the captured findObraParams.
		reportParam.setPageSupplier(pageRequest -> obraService.findObras(findObraParams, pageRequest));
		// The client's Pageable is only the starting page (and sort) for the export; later pages
		// come from the supplier.
		reportParam.setInitialPageable(pageable);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		// The output format comes from the exportType parameter, so the same request shape can
		// produce different report types.
		reportParam.setReportType(findObraParams.getExportType());
		return baseExport.toExport(reportParam);
	}

	/**
	 * Picked over the paged listing only when all three query parameters are present, and it
	 * returns a single work instead of a page.
	 */
	@GetMapping(params = {"entidade", "exercicioObra", "idOrdemServico"})
	public ResponseEntity<ObraDTO> findObra(FindObraParams findObraParams) {
		return ResponseEntity.ok(obraService.findObra(findObraParams));
	}

	/**
	 * Same service call as findObra; this mapping is chosen when an idOxy parameter is present, so
	 * a work can be fetched by that id alone.
	 */
	@GetMapping(params = "idOxy")
	public ResponseEntity<ObraDTO> findObraByIdOxy(FindObraParams findObraParams) {
		return ResponseEntity.ok(obraService.findObra(findObraParams));
	}

	/**
	 * The header entity is passed to the map service as a separate argument, not written into the
	 * params.
	 */
	@GetMapping(value = "/mapa")
	public ResponseEntity<List<ObraMapaDTO>> findObrasMapa(@RequestHeader("entidade") Long entidade,
			FindObraMapaParams params) {
		return ResponseEntity.ok(obraMapaService.findObrasMapa(entidade, params));
	}

	@GetMapping(value = "/situacoes")
	public ResponseEntity<SituacaoObra[]> loadSituacoes() {
		// Returns every SituacaoObra constant, in declaration order, so clients can fill status
		// filters.
		return ResponseEntity.ok(SituacaoObra.values());
	}

	@GetMapping(value = "/medicoes")
	public ResponseEntity<List<MedicaoObraDTO>> findMedicoes(FindObraParams findObraParams) {
		return ResponseEntity.ok(obraService.findMedicoes(findObraParams));
	}

	@GetMapping(value = "/ordens-arquivos")
	public ResponseEntity<List<ObraOrdemServicoArquivoDTO>> findObraOrdemServicoArquivos(
			FindObraParams findObraParams) {
		return ResponseEntity.ok(obraService.findObraOrdemServicoArquivos(findObraParams));
	}

	@GetMapping(value = "/planilhas")
	public ResponseEntity<List<PlanilhaObraDTO>> findPlanilhas(FindObraParams findObraParams) {
		return ResponseEntity.ok(obraService.findPlanilhas(findObraParams));
	}

	@GetMapping(value = "/ultimas-atualizacoes")
	public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(@RequestHeader("entidade") Long entidade,
			FindObraParams params) {
		// The header entity overrides any entidade query parameter before the service runs.
		params.setEntidade(entidade);
		List<UltimaAtualizacaoDTO> findUltimaAtualizacao = obraService.findUltimaAtualizacao(params);
		return ResponseEntity.ok(findUltimaAtualizacao);
	}
	
	/**
	 * From here on the handlers return the service result directly without ResponseEntity, and
	 * they read the entity only from the bound parameters.
	 */
	@GetMapping("/empenhos")
	public List<ObraEmpenhoPortalDTO> getEmpenhosObras(FindObraParams params) {
		return obraService.getEmpenhosObras(params);
	}


	@GetMapping("/medicoes/arquivos")
	public List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams params) {
		return obraService.findArquivosMedicao(params);
	}
	
	@GetMapping("/fontes-recursos")
	public List<ObraFontesRescursosPortalDTO> findFontesRecursos(FindObraParams params) {
		// The service method name is spelled "Rescurso" and is used as it stands.
		return obraService.findFontesRescurso(params);
	}
	
	@GetMapping("/responsaveis")
	public List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params) {
		return obraService.findResponsaveis(params);
	}
	
	@GetMapping("/imoveis")
	public List<ObraImovelDTO> findImoveis(FindObraParams params) {
		return obraService.findImoveis(params);
	}
}
