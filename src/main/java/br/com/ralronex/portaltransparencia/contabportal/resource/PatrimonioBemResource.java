/*
 * Publishes asset data under /api/patrimonios: a paged asset listing, one asset with its empenhos,
 * detail, medida and tipo-dominio lists, alienações, last-update entries, and a report export.
 * Each endpoint binds query parameters into a params object, sometimes adding exercicio or
 * entidade from headers, and passes it to PatrimonioBemService. The alienações with linked assets
 * go to PatrimonioAlienacaoService instead. The export resolves the entity name through the
 * repository and hands BaseExport a ReportParam whose page callback reruns the same listing query.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioMedidaImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioTipoDominioImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioAlienacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioBemService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import com.google.common.collect.Lists;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping(value = "/api/patrimonios")
public class PatrimonioBemResource {
	
	private final PatrimonioBemService patrimonioBemService;
	private final PatrimonioAlienacaoService patrimonioAlienacaoService;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;
	
	@Autowired
	public PatrimonioBemResource(PatrimonioBemService patrimonioBemService, PatrimonioAlienacaoService patrimonioAlienacaoService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
		this.patrimonioBemService = patrimonioBemService;
		this.patrimonioAlienacaoService = patrimonioAlienacaoService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	/**
	 * No headers are read here: entidade, exercicio and every other filter come only from query
	 * parameters.
	 */
	@GetMapping
	public ResponseEntity<Page<PatrimonioBemDTO>> findPatrimonioBem(Pageable pageable, PatrimonioParams params) {
		return ResponseEntity.ok(patrimonioBemService.getListPatrimonioBem(pageable, params));
	}
	
	@GetMapping(value="/bem")
	public ResponseEntity<PatrimonioBem> findByBem(PatrimonioParams params) {
		// removerArquivosSigilosos runs on the loaded entity before it is serialised, so its
		// effect reaches the response. A null result skips the call and is returned as a 200 with
		// an empty body.
		PatrimonioBem patrimonioBem = patrimonioBemService.findByBem(params);
		if (patrimonioBem != null) {
			patrimonioBem.removerArquivosSigilosos();
		}
		return ResponseEntity.ok(patrimonioBem);
	}
	
	@GetMapping(value="/bem/empenhos")
	public ResponseEntity<List<PatrimonioEmpenhoPortalDTO>> findEmpenhos(PatrimonioParams params){
		List<PatrimonioEmpenhoPortalDTO> empenhos = patrimonioBemService.findEmpenhos(params);
		return ResponseEntity.ok(empenhos);
	}
	
	/**
	 * For this endpoint and the next two, only exercicio comes from a header. Any entidade filter
	 * stays as bound from the query string.
	 */
	@GetMapping("/detalhe")
	public ResponseEntity<List<PatrimonioDetalheDTO>> findByLocalAtualEntidadeAndModelo(@RequestHeader("exercicio") Long exercicio, PatrimonioParams params) {
		params.setExercicio(exercicio);
		List<PatrimonioDetalheDTO> list = patrimonioBemService.findPatrimonioDetalhe(params);
		return ResponseEntity.ok(list);	
	}
	
	@GetMapping("/medidas")
	public ResponseEntity<List<PatrimonioMedidaImovelDTO>> findMedidas(@RequestHeader("exercicio") Long exercicio, PatrimonioParams params) {
		params.setExercicio(exercicio);
		return ResponseEntity.ok(patrimonioBemService.findMedidas(params));
	}
	
	@GetMapping("/tipo-dominios")
	public ResponseEntity<List<PatrimonioTipoDominioImovelDTO>> findTiposDominios(@RequestHeader("exercicio") Long exercicio, PatrimonioParams params) {
		params.setExercicio(exercicio);
		return ResponseEntity.ok(patrimonioBemService.findTipoDominios(params));
	}
	
	/**
	 * The two /alienacoes mappings are told apart by which query parameter is present: tipo
	 * selects this one and classificacao selects the next.
	 */
	@GetMapping(value = "/alienacoes", params = {"tipo"})
	public ResponseEntity<List<PatrimonioAlienacao>> findPatrimonioAlienacao(@RequestParam("tipo") String tipo) {
		// Lists.newArrayList copies whatever Iterable the service returns into an ArrayList for
		// the response body.
		List<PatrimonioAlienacao>list = Lists.newArrayList(patrimonioBemService.findAlienacoesByTipo(tipo));
		return ResponseEntity.ok(list);
	}
	
	@GetMapping(value = "/alienacoes", params = {"classificacao"})
	public ResponseEntity<List<PatrimonioAlienacao>> findPatrimonioAlienacaoOxy(@RequestParam("classificacao") String classificacao) {
		List<PatrimonioAlienacao>list = Lists.newArrayList(patrimonioBemService.findAlienacoesByClassificacao(classificacao));
		return ResponseEntity.ok(list);
	}
	
	/**
	 * Takes no parameters and queries PatrimonioAlienacaoService rather than the asset service.
	 */
	@GetMapping(value="/alienacoes/com-bens")
	public ResponseEntity<List<PatrimonioAlienacao>> findPatrimonioAlienacaoComBensVinculados() {
		List<PatrimonioAlienacao>list = Lists.newArrayList(patrimonioAlienacaoService.findAllComBens());
		return ResponseEntity.ok(list);
	}
	
	/**
	 * entidade is a required query parameter, so a request without it is rejected before this
	 * runs. An id with no matching entity still ends in the 404 below.
	 */
	@GetMapping("/report")
	public ModelAndView patrimonioBemExport(HttpServletRequest request, HttpServletResponse response, Pageable pageable, PatrimonioParams params,@RequestParam(value="entidade", required=true) Long entidade) throws Throwable {

		Entidade entidadeObj = entidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning null after sendError keeps Spring from rendering a view over the 404.
            return null;
        }
        ReportParam<PatrimonioBemDTO> reportParam = new ReportParam<PatrimonioBemDTO>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Listagem de Bens");
        reportParam.setClazzDTO(PatrimonioBemDTO.class);
        // Eight labels, eight property names and eight entries in each width array are matched by
        // position. Descrição gets the widest values, 2f and 300.
        reportParam.setHeaderFields("Tombamento,Tipo,Descrição,Aquisição,Tipo Incorporação,Valor Atual,Valor Aquisição,Situação");
        reportParam.setFields("chapa,displayTipoPatrimonio,descricao,dataAquisicao,displayTipoIncorporacao,valorAtual,valorAquisicao,baixado");
        float[] fieldsPerc = new float[]{1f,1f,2f,1f,1f,1f,1f,1f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = new int[]{15,20,300,20,50,20,20,30};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The captured params make every fetched page use the same filter, and the client's
        // pageable is the first page request.
        reportParam.setPageSupplier(pageRequest -> patrimonioBemService.getListPatrimonioBem(pageRequest, params));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);

}
	
	/**
	 * Both headers are required and overwrite the matching fields of FindExercicioParams before
	 * the service call, whatever the query string held.
	 */
	@GetMapping(value = "/ultimas-atualizacoes")
	public ResponseEntity<List<UltimaAtualizacaoDTO>> ultimasAtualizacoes(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, FindExercicioParams params) {

		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		return ResponseEntity.ok(patrimonioBemService.findUltimasAtualizacoes(params));
	}

}
