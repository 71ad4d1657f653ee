/*
 * Serves FuncaoGratificadaDTO pages for an entity and fiscal year and exports the same query as a
 * report. The list endpoint copies the entidade and exercicio headers into the validated params
 * before calling FuncaoGratificadaService. The report endpoint instead takes entidade as a
 * required query parameter and resolves its name through EntidadeContabilidadeRepository. It then
 * describes the columns, the layout and a page supplier in a ReportParam, which BaseExport turns
 * into the response. Because the page supplier reuses the service's list query, the report and the
 * list read the same data.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.FuncaoGratificadaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FuncaoGratificadaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.FuncaoGratificadaService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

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
@RequestMapping("/api/funcao-gratificada")
public class FuncaoGratificadaResource {
    private final FuncaoGratificadaService funcaoGratificadaService;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public FuncaoGratificadaResource(FuncaoGratificadaService funcaoGratificadaService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
        this.funcaoGratificadaService = funcaoGratificadaService;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
    }

    @GetMapping
    public ResponseEntity<Page<FuncaoGratificadaDTO>> loadFuncoesGratificadas(@RequestHeader("entidade") Long entidade,
                                                                              @RequestHeader("exercicio") Long exercicio, @Valid FuncaoGratificadaParams funcoesGratificadasParams, Pageable pageable) {

        funcoesGratificadasParams.setEntidade(entidade);
        funcoesGratificadasParams.setExercicio(exercicio);

        return ResponseEntity.ok(funcaoGratificadaService.loadFuncoesGratificadas(funcoesGratificadasParams, pageable));
    }

    /**
     * exercicio is never set here, so it comes only from whatever binds into params, and
     * exportType is passed to ReportParam as received.
     */
    @GetMapping(value = "/report")
    public ModelAndView exportCargos(HttpServletRequest request, HttpServletResponse response, Pageable pageable,
                                     @RequestParam(value = "entidade", required = true) Long entidade, @Valid FuncaoGratificadaParams params,
                                     @RequestParam(value = "exportType", required = true) String exportType) throws Throwable {
        params.setEntidade(entidade);
        // When no entity is found the lookup yields null; the code then sends a 404 and returns a
        // null ModelAndView, which leaves the error response already written as the result.
        Entidade entidadeObj = entidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<FuncaoGratificadaDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Listagem de Funções Gratificadas");
        reportParam.setClazzDTO(FuncaoGratificadaDTO.class);
        // Header labels and field names are comma-separated lists paired by position, so the first
        // label titles descricao and the last titles valor; each list holds four entries.
        reportParam.setHeaderFields("Função,Vagas,Ocupagas,Valor");
        reportParam.setFields("descricao,vagas,ocupadas,valor");

        // Both width arrays also hold four entries, one for each column in the same order as the
        // fields.
        float[] fieldsPerc = {2,2,2,2};
        reportParam.setWidthsFieldsPerc(fieldsPerc);

        int[] fieldTab = {50,50,50,50};
        reportParam.setWidthsFieldsTab(fieldTab);

        // The supplier closes over params with entidade already set, so each page BaseExport
        // requests is filtered the same way.
        reportParam.setPageSupplier((pageable1) ->
                funcaoGratificadaService.loadFuncoesGratificadas(params, pageable1));

        // The export starts from the first page, with the client's size and sort.
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8.0f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);

        return baseExport.toExport(reportParam);
    }
}
