/*
 * Serves extra-budgetary notes under /api/nota-extraorcamentaria as a paged list, one note's
 * details, its items, and a report export of the list, each handed to
 * NotaExtraorcamentariaService. The three query endpoints take entidade and exercicio from
 * required request headers and copy them into the params object before the service call. This
 * overwrites any values bound from the query string. The export instead reads entidade from the
 * query parameters and resolves it to an Entidade for the report heading. It then gives BaseExport
 * a ReportParam whose page callback reuses the same listing query.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaItemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.NotaExtraorcamentariaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.NotaExtraorcamentariaService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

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
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/nota-extraorcamentaria")
public class NotaExtraorcamentariaResource {

    private final NotaExtraorcamentariaService service;
    private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public NotaExtraorcamentariaResource(NotaExtraorcamentariaService service,
    		BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
        this.service = service;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
    }

    @GetMapping
    public ResponseEntity<Page<NotaExtraorcamentariaDTO>> findNotasExtraorcamentarias(@RequestHeader("entidade") Long entidade,
                                                                                      @RequestHeader("exercicio") Long exercicio,
                                                                                      NotaExtraorcamentariaParams params,
                                                                                      Pageable pageable){
    	params.setEntidade(entidade);
    	params.setExercicio(exercicio);
        return ResponseEntity.ok(service.findNotasExtraorcamentarias(params, pageable));
    }

    /**
     * The service result is wrapped in a 200 as is; this method has no not-found branch of its
     * own.
     */
    @GetMapping(
    		value ="/detalhes"
    		)
    public ResponseEntity<NotaExtraorcamentariaDTO> findNotaExtraorcamentaria(
    		@RequestHeader("entidade") Long entidade,
    		@RequestHeader("exercicio") Long exercicio,
    		NotaExtraorcamentariaParams params){
    	params.setEntidade(entidade);
    	params.setExercicio(exercicio);
        return ResponseEntity.ok(service.findNotaExtraorcamentaria(params));   
    }

    /**
     * Returns the list directly rather than a ResponseEntity, and Spring serialises it with a 200
     * status.
     */
    @GetMapping(
    		value ="/itens"
    		)
    public List<NotaExtraorcamentariaItemDTO> findNotaExtraorcamentariaItens(
    		@RequestHeader("entidade") Long entidade,
    		@RequestHeader("exercicio") Long exercicio,
    		NotaExtraorcamentariaParams params) {
    	params.setEntidade(entidade);
    	params.setExercicio(exercicio);
        return service.findNotaExtraorcamentariaItens(params);
    }
    
    @GetMapping(
    		value="/report"
    		)
    public ModelAndView exportListLicitacoes(HttpServletRequest request, HttpServletResponse response,
			NotaExtraorcamentariaParams params, Pageable pageable) throws Throwable {

    	// A null entidade skips the lookup and falls into the 404 branch, as does an id with no
    	// matching entity. Returning null after sendError leaves that error as the response.
    	Entidade entidade = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidade == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<NotaExtraorcamentariaDTO> reportParam = new ReportParam<NotaExtraorcamentariaDTO>();
        reportParam.setNomeEntidade(entidade.getNome());
        reportParam.setReportTitle("Listagem das Notas Extraorçamentária"); 
        reportParam.setClazzDTO(NotaExtraorcamentariaDTO.class);
        // Four labels, four property names and four entries in each width array, all in the same
        // column order. The credor column gets the larger values: 2f against 0.8f, and 500 against
        // 15 or 30.
        reportParam.setHeaderFields("Nº Nota,Data,Credor,Valor");
        reportParam.setFields("noNotaExercicio,data,cnpjNomeFornecedor,valor");
        float[] fieldsPerc = new float[]{0.8f,0.8f,2f,0.8f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = new int[]{15,15,500,30};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Each page the exporter requests runs the same listing query with the captured params,
        // starting from the client's pageable.
        reportParam.setPageSupplier(pageRequest -> service.findNotasExtraorcamentarias(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);

    }

}
