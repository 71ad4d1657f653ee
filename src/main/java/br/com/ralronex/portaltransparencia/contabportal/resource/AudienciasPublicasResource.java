/*
 * Public API for audiências públicas: a paged listing, a detail lookup, the files attached to one
 * hearing, the download of one attachment, and a report export. Each lookup binds the query string
 * into AudienciasPublicasParams and hands it to AudienciasPublicasService. The export reuses the
 * listing query through a page supplier, so the report covers the same filter as the listing. The
 * entity name for the report header comes from EntidadeContabilidadeService.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AudienciasPublicasDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AudienciasPublicasParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AudienciasPublicasService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/audiencias-publicas")
public class AudienciasPublicasResource {
	private final AudienciasPublicasService service;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeService entidadeContabilidadeService;
	
	@Autowired
	public AudienciasPublicasResource(AudienciasPublicasService service, BaseExport baseExport, EntidadeContabilidadeService entidadeContabilidadeService) {
		this.service = service;
		this.baseExport = baseExport;
		this.entidadeContabilidadeService = entidadeContabilidadeService;
	}

	@GetMapping
	public ResponseEntity<Page<AudienciasPublicasDTO>> getAudienciasPublicas(Pageable pageable, AudienciasPublicasParams params) {
			return ResponseEntity.ok(service.findAudienciasPublicas(pageable, params));
	}
	
	/**
	 * The params condition makes this mapping match only when entidade, exercicio and id are all
	 * in the query string; otherwise the request never reaches this method.
	 */
	@GetMapping(value = "/detalhes",			
			params = { "entidade", "exercicio", "id"})
	public ResponseEntity<AudienciasPublicasDTO> getAudienciasPublicasDetalhes(AudienciasPublicasParams params) {
		return ResponseEntity.ok(service.findAudienciasPublicasDetalhes(params));
	}
	
	@GetMapping("/report")
    public ModelAndView getAudienciasPublicasExport(HttpServletRequest request, HttpServletResponse response, @Valid AudienciasPublicasParams params, Pageable pageable) throws Throwable {
		params.setExercicio(params.getExercicio());
		// A missing entidade parameter and an unknown entidade are handled alike: the servlet
		// response gets 404 and null is returned, so no view is rendered.
		Entidade entidadeObj = params.getEntidade() == null ? null : entidadeContabilidadeService.findOne(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		
		ReportParam<AudienciasPublicasDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Audiências Públicas");
		reportParam.setClazzDTO(AudienciasPublicasDTO.class);
		// Header names and field names are paired by position, five of each, and the two width
		// arrays below follow the same order, so adding a column means adding one entry to all
		// four.
		reportParam.setHeaderFields("Natureza,Tipo,Data,Local,Forma Chamamento");
		reportParam.setFields("descNatureza,descTipo,data,local,chamamento");
		
	    float[] fieldsPerc = {2.0f,2.0f,0.5f,2.0f,0.7f};
	    reportParam.setWidthsFieldsPerc(fieldsPerc);
	    int[] fieldTab = {30,10,10,500,15};
	    reportParam.setWidthsFieldsTab(fieldTab);
	    
	    reportParam.setInitialPageable(pageable);
	    // The supplier captures this request's params, so every page the exporter asks for applies
	    // the same filters, starting from the pageable the client sent.
	    reportParam.setPageSupplier(pageRequest -> service.findAudienciasPublicas(pageRequest, params));
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		// The exportType carried in the params chooses the output format handed to BaseExport.
		reportParam.setReportType(params.getExportType());
		return baseExport.toExport(reportParam);
    }
	
	
	/**
	 * Like the detail lookup, this mapping needs entidade, exercicio and id in the query string to
	 * match.
	 */
	@GetMapping(value = "/arquivos",			
			params = { "entidade", "exercicio", "id"})
	  public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(AudienciasPublicasParams params) {
	    return ResponseEntity.ok(
	      this.service.findAudienciasPublicasArquivos(params));
	  }
	
	@GetMapping("/anexo/download/{idAnexo}")
	  public void anexoDownload(@PathVariable("idAnexo") Long idAnexo, HttpServletResponse response) throws IOException {
	    ArquivoDTO arquivoDTO = this.service.findAudienciasPublicasArquivo(idAnexo);
	    // A DTO without file bytes is treated as missing, the same as no DTO at all; both end in
	    // RestException.notFound with nothing written to the response.
	    if (Objects.nonNull(arquivoDTO) && Objects.nonNull(arquivoDTO.getArquivoFisico())) {
	      ResponseUtils.writePdfToResponse(response, 
	          arquivoDTO.getArquivoFisico(), arquivoDTO.getNomeArquivo()); 
	      return;
	    }
	    throw RestException.notFound("Arquivo não encontrado!");
	  }
}
