/*
 * Exposes ajuda de custo queries under /api/ajuda-custo by calling AjudaCustoRepository directly,
 * with no service layer. The list, single-servidor and detail endpoints each copy the entidade
 * header into AjudaCustoParams before querying, so the header decides the entity. The report
 * endpoint instead reads entidade from the query parameters and looks up the Entidade for its
 * name. It then builds a ReportParam whose page supplier runs the list query for any page request
 * it is given, and hands it to BaseExport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorAjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AjudaCustoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AjudaCustoParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/ajuda-custo")
public class AjudaCustoResource {

	private final AjudaCustoRepository repository;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;

	public AjudaCustoResource(AjudaCustoRepository repository, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
		this.repository = repository;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	@GetMapping
	public Page<ServidorAjudaCustoDTO> findAjudasCusto(@RequestHeader("entidade") Long entidade, AjudaCustoParams params, Pageable pageable) {

		params.setEntidade(entidade);
		return repository.findAjudasCusto(params, pageable);

	}

	/**
	 * This mapping only matches when the matricula query parameter is present.
	 */
	@GetMapping(value = "/servidor", params = { "matricula" })
	public ServidorAjudaCustoDTO findServidorAjudaCusto(@RequestHeader("entidade") Long entidade, AjudaCustoParams params, Pageable pageable){

		params.setEntidade(entidade);
		Page<ServidorAjudaCustoDTO> findAjudasCusto = repository.findAjudasCusto(params, pageable);

		// Only the first row of the requested page is kept, so which row wins depends on the
		// pageable's sort. An empty page yields null, which Spring sends as a 200 with an empty
		// body.
		return findAjudasCusto.getContent().stream().findFirst().orElse(null);

	}

	/**
	 * Also needs matricula, but it returns AjudaCustoDTO rows from findAjudaCusto instead of
	 * ServidorAjudaCustoDTO rows.
	 */
	@GetMapping(value = "/detalhe", params = { "matricula" })
	public Page<AjudaCustoDTO> findAjudaCusto(@RequestHeader("entidade") Long entidade, AjudaCustoParams params, Pageable pageable) {

		params.setEntidade(entidade);
		return repository.findAjudaCusto(params, pageable);

	}

	@GetMapping(value = "/report")
	public ModelAndView findDiariasExport(HttpServletRequest request, HttpServletResponse response, AjudaCustoParams params, Pageable pageable) throws Throwable {

		// Here entidade comes from the query string, not the header. A missing id skips findOne,
		// and both a missing and an unknown id answer 400. Returning null then tells Spring the
		// response is already handled, so no view is rendered.
		Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Entidade inválida");
			return null;
		}

		ReportParam<ServidorAjudaCustoDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Ajuda de Custo");
		reportParam.setClazzDTO(ServidorAjudaCustoDTO.class);
		// Header labels and field names are comma-separated and paired by position: Matrícula with
		// matricula, Nome do Servidor with nome, Cargo with cargoDescricao. Each width array below
		// has one entry per column, in the same order.
		reportParam.setHeaderFields("Matrícula,Nome do Servidor,Cargo");
		reportParam.setFields("matricula,nome,cargoDescricao");
		float[] fieldsPerc = { 2f, 4f, 4f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 20, 50, 50 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setInitialPageable(pageable);

		// The lambda captures params, so every page the exporter asks for uses the same filters,
		// including the query-supplied entidade.
		reportParam.setPageSupplier(pageRequest -> repository.findAjudasCusto(params, pageRequest));

		reportParam.setFontSize(6f);

		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());

		return baseExport.toExport(reportParam);
	}
}
