/*
 * Serves spending ("despesa") figures grouped by a level as JSON, and as exported reports. Each
 * JSON endpoint takes the entity and the fiscal year from path variables or request headers,
 * passes them to DespesaPorNivelService and returns the list with status 200. Each export endpoint
 * calls the same service method and wraps the whole list in a PageImpl. It loads the Entidade only
 * for its name, fills a ReportParam with columns, widths and summed fields, and returns
 * BaseExport.toExport for the requested export type.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DespesaPorNivelService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/despesapornivel")
public class DespesaPorNivelResource {

	/**
	 * Supplies every list, both for the JSON endpoints and for the report endpoints.
	 */
	private final DespesaPorNivelService despesaPorNivelService;
	private final BaseExport baseExport;
	/**
	 * Used only by the export endpoints, to put the entity name in the report header.
	 */
	private final EntidadeContabilidadeRepository entidadeRepository;
	
	public DespesaPorNivelResource(DespesaPorNivelService despesaPorNivelService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
		this.despesaPorNivelService = despesaPorNivelService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	/**
	 * Takes everything from the path. nivelLei is passed through unchanged; its export twin also
	 * uses it to pick the report title.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{entidade}/{exercicio}/{nivelLei}/{tipo}")
	public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorNivel(@PathVariable Long entidade,@PathVariable Long exercicio,
			@PathVariable String nivelLei, @PathVariable String tipo) {
		return ResponseEntity.ok(despesaPorNivelService.getDespesaPorNivel(entidade,exercicio,nivelLei,tipo));
	}
	
	/**
	 * Reads entity and year from request headers rather than from the path, unlike the endpoint
	 * above.
	 */
	@GetMapping("/fonte-recursos")
	public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorFonteRecursos(@RequestHeader("entidade") Long entidade,
																			   @RequestHeader("exercicio") Long exercicio) {
		return ResponseEntity.ok(despesaPorNivelService.getDespesaPorFonteRecurso(entidade,exercicio));
	}

	@GetMapping("/esfera-administrativa")
	public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorEsferaAdministrativa(@RequestHeader("entidade") Long entidade,
																					  @RequestHeader("exercicio") Long exercicio) {
		return ResponseEntity.ok(despesaPorNivelService.getDespesaPorEsferaAdministrativa(entidade,exercicio));
	}

	/**
	 * DespesaParams is bound from query parameters first. The header values are set afterwards, so
	 * they replace any entidade or exercicio given in the query string.
	 */
	@GetMapping("/detalhada")
	public ResponseEntity<List<DespesaDetalhadaDTO>> getDespesaDetalhada(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, DespesaParams params){
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(despesaPorNivelService.getDespesaDetalhada(params));
	}

	@GetMapping("/nivel")
	public ResponseEntity<List<DespesaDetalhadaDTO>> getDespesaAgrupaNivel(@RequestHeader("entidade") Long entidade,
																		   @RequestHeader("exercicio") Long exercicio,
																		   DespesaParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(despesaPorNivelService.getDespesaAgrupaNivel(params));
	}

	/**
	 * Export version of getDespesaPorNivel, with the same path variables plus exportType, which is
	 * passed to ReportParam.setReportType.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/report/{entidade}/{exercicio}/{nivelLei}/{tipo}/{exportType}")
	public ModelAndView despesaPorNivelExport(HttpServletRequest request, HttpServletResponse response, 
			@PathVariable Long entidade, @PathVariable Long exercicio, @PathVariable String nivelLei, @PathVariable String tipo, @PathVariable String exportType) throws Throwable {

		// A PageImpl built from a bare list is a single page that holds every row, so the report
		// covers the full result with no paging.
		Page<DespesaPorNivelDTO> page = new PageImpl<>(despesaPorNivelService.getDespesaPorNivel(entidade,exercicio,nivelLei,tipo));
		Entidade entidadeObj = entidadeRepository.findOne(entidade);
		
		ReportParam<DespesaPorNivelDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		// The title comes from the nivelLei code. For example, "F" gives "Despesas por Função". A
		// code that is not listed makes getDescricaoNivelLei return null, and String.format then
		// produces "Despesas por null".
		reportParam.setReportTitle(String.format("Despesas por %s", getDescricaoNivelLei(nivelLei)));
		reportParam.setClazzDTO(DespesaPorNivelDTO.class);
		// Headers and fields are parallel comma-separated lists: header i labels DTO property i.
		// Both have seven entries, matching the seven-element width arrays below.
		reportParam.setHeaderFields("Código,Descrição,Valor Orçado,Valor Empenhado,Valor Liquidado,Valor Retido,Valor Pago"); 
		reportParam.setFields("codigo,descricao,valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");

		// Relative column weights: Descrição gets 3, Código gets 1 and each value column gets 1.2.
		float[] fieldsPerc = new float[]{1,3,1.2f,1.2f,1.2f,1.2f,1.2f};
	    reportParam.setWidthsFieldsPerc(fieldsPerc);

		int[] fieldTab = new int[]{15,200,20,20,20,20,20};
	    reportParam.setWidthsFieldsTab(fieldTab);
		
		reportParam.setPage(page);
		// Only the five monetary properties are totalled; codigo and descricao are left out.
		reportParam.setSumFields("valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");
		reportParam.setFontSize(8.0f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);

		return baseExport.toExport(reportParam);
	}
	/**
	 * Same seven-column layout as the export above, but for the fonte-recurso list and with a
	 * fixed title. String.format with no arguments just returns the string as given.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/fonte-recursos/report/{entidade}/{exercicio}/{exportType}")
	public ModelAndView despesaPorFonteRecursoExport(HttpServletRequest request, HttpServletResponse response,
												 @PathVariable Long entidade, @PathVariable Long exercicio, @PathVariable String exportType) throws Throwable {

		Page<DespesaPorNivelDTO> page = new PageImpl<>(despesaPorNivelService.getDespesaPorFonteRecurso(entidade,exercicio));
		Entidade entidadeObj = entidadeRepository.findOne(entidade);
		
		ReportParam<DespesaPorNivelDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle(String.format("Despesas por Fonte Recurso"));
		reportParam.setClazzDTO(DespesaPorNivelDTO.class); 
		reportParam.setHeaderFields("Código,Descrição,Valor Orçado,Valor Empenhado,Valor Liquidado,Valor Retido,Valor Pago"); 
		reportParam.setFields("codigo,descricao,valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");
		float[] fieldsPerc = new float[]{1,3,1.2f,1.2f,1.2f,1.2f,1.2f};
	    reportParam.setWidthsFieldsPerc(fieldsPerc);

		int[] fieldTab = new int[]{15,200,20,20,20,20,20};
	    reportParam.setWidthsFieldsTab(fieldTab);
		
		reportParam.setPage(page);
		reportParam.setSumFields("valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");
		reportParam.setFontSize(8.0f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(exportType);

		return baseExport.toExport(reportParam);
	}

	/**
	 * Unlike the JSON endpoint at /nivel, this reads no headers. The entity, the export type and
	 * the other filters must all arrive as query parameters in DespesaParams, because
	 * param.getEntidade() is used for the name lookup.
	 */
	@GetMapping("/report")
	public ModelAndView despesaAgrupaNivelExport(HttpServletRequest request, HttpServletResponse response,
												 DespesaParams param) throws Throwable {

		Page<DespesaDetalhadaDTO> page = new PageImpl<>(despesaPorNivelService.getDespesaAgrupaNivel(param));
		Entidade entidadeObj = entidadeRepository.findOne(param.getEntidade());

		ReportParam<DespesaDetalhadaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Despesas por Nível");
		reportParam.setClazzDTO(DespesaDetalhadaDTO.class);
		// Eight columns here, kept in step with the eight-element arrays for field names,
		// percentages and tab widths.
		reportParam.setHeaderFields("Programatica,Descrição,Dotação Inicial,Créditos Adicionais,Dotação Atualizada,Valor Empenhado,Valor Liquidado,Valor Pago");
		reportParam.setFields("programatica,descricao,valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
		float[] fieldsPerc = new float[]{2,4,2,2,2,2,2,2};
		reportParam.setWidthsFieldsPerc(fieldsPerc);

		int[] fieldTab = new int[]{15,100,20,20,20,20,20,20};
		reportParam.setWidthsFieldsTab(fieldTab);

		reportParam.setPage(page);
		reportParam.setSumFields("valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
		reportParam.setFontSize(8.0f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(param.getExportType());

		return baseExport.toExport(reportParam);
	}

	/**
	 * Fetches the list from getDespesaDetalhada and titles it "Despesa Detalhada". The columns and
	 * fields are the same as the export above; only the tab widths differ.
	 */
	@GetMapping("/reportNivel")
	public ModelAndView despesaDetalhadaExport(HttpServletRequest request, HttpServletResponse response, DespesaParams param)  throws Throwable {

		Page<DespesaDetalhadaDTO> page = new PageImpl<>(despesaPorNivelService.getDespesaDetalhada(param));
		Entidade entidadeObj = entidadeRepository.findOne(param.getEntidade());

		ReportParam<DespesaDetalhadaDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Despesa Detalhada");
		reportParam.setClazzDTO(DespesaDetalhadaDTO.class);
		reportParam.setHeaderFields("Programatica,Descrição,Dotação Inicial,Créditos Adicionais,Dotação Atualizada,Valor Empenhado,Valor Liquidado,Valor Pago");
		reportParam.setFields("programatica,descricao,valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
		float[] fieldsPerc = new float[]{2,4,2,2,2,2,2,2};
		reportParam.setWidthsFieldsPerc(fieldsPerc);

		int[] fieldTab = new int[]{30,200,20,30,30,30,30,30};
		reportParam.setWidthsFieldsTab(fieldTab);

		reportParam.setPage(page);
		reportParam.setSumFields("valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
		reportParam.setFontSize(8.0f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(param.getExportType());

		return baseExport.toExport(reportParam);

	}

	/**
	 * Converts a level code to a readable label for the report title. Any code other than the five
	 * listed returns null.
	 */
	private String getDescricaoNivelLei(String nivelLei) {
		switch (nivelLei) {
			case "O":
				return "Orgão";
			case "F":
				return "Função";
			case "P":
				return "Programa";
			case "PA":
				return "Projeto Atividade";
			case "N":
				return "Elemento";
			default:
				return null;
		}
	}
	
}
