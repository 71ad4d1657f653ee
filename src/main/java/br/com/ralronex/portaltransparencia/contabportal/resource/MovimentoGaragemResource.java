/*
 * Exposes garage vehicle-movement records under /api/movimento-garagem as a paged listing, a
 * single-record lookup and a report export, all delegating to MovimentoGaragemService. The listing
 * takes entidade and exercicio from request headers, while the report and the single lookup read
 * them from the bound query parameters. For the export, the code builds a ReportParam describing
 * the columns and a page-fetching callback, then hands it to BaseExport, which produces the output
 * for the response.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentoGaragemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.MovimentoGaragemParams;
import br.com.ralronex.portaltransparencia.contabportal.service.MovimentoGaragemService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping(value = "/api/movimento-garagem")
public class MovimentoGaragemResource {
	
	private final MovimentoGaragemService movimentoGaragemService;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;
    
    public MovimentoGaragemResource(MovimentoGaragemService movimentoGaragemService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
		this.movimentoGaragemService = movimentoGaragemService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	@GetMapping
	public ResponseEntity<Page<MovimentoGaragemDTO>> findMovimentosGaragem(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid MovimentoGaragemParams params, Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
        return ResponseEntity.ok(movimentoGaragemService.findMovimentosGaragem(params, pageable));
    }

    /**
     * The heading shows the entity name found through the repository, and the output format comes
     * from the exportType parameter.
     */
    @GetMapping(
    		value="/report"
    		)
    public ModelAndView findMovimentoGaragemExport(HttpServletRequest request, HttpServletResponse response,
    		@Valid MovimentoGaragemParams params, Pageable pageable) throws Throwable {

    	// A missing entidade parameter short-circuits to null, so the request ends in 404 without
    	// a repository call. An id with no matching entity reaches the same branch.
    	Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // The error is already sent, and returning null means no view is rendered on top of
            // the 404.
            return null;
        }
        ReportParam<MovimentoGaragemDTO> reportParam = new ReportParam<MovimentoGaragemDTO>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Listagem da movimentação dos veículos do município"); 
        reportParam.setClazzDTO(MovimentoGaragemDTO.class);
        // Header labels and property names are matched by position. There are eight of each, and
        // both width arrays below also carry eight entries, one per column.
        reportParam.setHeaderFields("Veículo,Descrição,Data Saída,Hora Saída,Data Retorno,Hora Retorno,Destino,Complemento Destino");
        reportParam.setFields("veiculoNumero,veiculoDescricao,dataSaida,horaSaida,dataRetorno,horaRetorno,destino,complementoDestino");
        float[] fieldsPerc = new float[]{2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = new int[]{50, 50, 50, 50, 50, 50, 50, 50};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The lambda captures params, so every page the exporter asks for uses the same filter and
        // only the page request changes. The client's pageable supplies the first page.
        reportParam.setPageSupplier(pageRequest -> movimentoGaragemService.findMovimentosGaragem(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);

    }
    
    /**
     * The params condition makes this mapping win over the plain listing whenever entidade,
     * exercicio and numero are all present as query parameters, so the same path serves both. An
     * empty Optional becomes the project's not-found exception carrying its message.
     */
    @GetMapping(
    		params = {"entidade", "exercicio", "numero"}
    		)
    public ResponseEntity<MovimentoGaragemDTO> findMovimentoGaragem(@Valid MovimentoGaragemParams params){
        return movimentoGaragemService.findMovimentoGaragem(params)
                .map(ResponseEntity::ok)
                .orElseThrow(() -> RestException.notFound("Não foi possível encontrar este movimento garagem."));
    }

}
