/*
 * Serves leis e atos records (laws and legal acts) under /api/leisatos. Every endpoint binds a
 * LeisAtosParams from the query string and runs bean validation on it before calling
 * LeisAtosService. The paged search, single-record detail and three lookup lists of
 * LeisAtosNaturezaDTO pass service results straight back as 200. The report endpoint loads the
 * entidade named in the params for its header, answering 404 when it cannot. It then configures an
 * eight-column ReportParam whose page supplier re-runs the paged search with the same params, and
 * delegates rendering to BaseExport.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.contabportal.service.LeisAtosService;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/leisatos")
public class LeisAtosResource {

    private final LeisAtosService leisAtosService;
    private final BaseExport baseExport;
    /**
     * This repository is read only by the report endpoint, to look up the entidade name.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public LeisAtosResource(LeisAtosService leisAtosService, BaseExport baseExport,
                           EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.leisAtosService = leisAtosService;
    }

    /**
     * The params attribute makes this mapping match only when both entidade and exercicio query
     * parameters are present. A request lacking either is not routed here.
     */
    @GetMapping(params = {"entidade","exercicio"})
    public ResponseEntity<Page<LeisAtosDTO>> findLeisAtos(@Valid LeisAtosParams params, Pageable pageable) {
        return ResponseEntity.ok(leisAtosService.findLeisAtos(params, pageable));
    }

    @GetMapping(value = "/detalhes")
    public ResponseEntity<LeisAtosDTO> findOneLeiAto(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findOneLeiAto(params));
    }

    @GetMapping(value = "/naturezas")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposContrato(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findLeisAtosNatureza(params));
    }
    
    /**
     * This endpoint reuses the natureza DTO type for tipos de documento legal (legal-document
     * types), and the escopo endpoint below does the same.
     */
    @GetMapping(value = "/tipos-documento-legal")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposDocumentoLegal(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findTiposDocumentoLegal(params));
    }
    
    @GetMapping(value = "/escopo")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposEscopo(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findTiposEscopo(params));
    }

    @GetMapping(value = "/report")
    public ModelAndView findLeisAtosExport(HttpServletRequest request, HttpServletResponse response,
                                        @Valid LeisAtosParams params, Pageable pageable) throws Throwable {

        params.setExercicio(params.getExercicio());
        // As in the search, the entidade id comes from params. Both a null id and an unknown id
        // lead to 404.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // The null return signals that the response was already written by sendError, so no
            // view is rendered.
            return null;
        }

        ReportParam<LeisAtosDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Leis e Atos");
        reportParam.setClazzDTO(LeisAtosDTO.class);
        // Headers, fields and the two width arrays are paired by position, eight columns each. For
        // example, column three has header "Ano", field exercicio, percentage width 0.5 and tab
        // value 10. All four must change together to keep the columns aligned.
        reportParam.setHeaderFields("Natureza,Número,Ano,Descrição,Data,Veículo Publicação,Súmula,Tipo Documento Legal");
        reportParam.setFields("natureza,numero,exercicio,descricao,data,veiculoPublicacao,sumula,tipoDocumentoLegal");
        float[] fieldsPerc = {1F, 0.7F, 0.5F, 2F, 0.7F, 1F, 2.8F, 1.3F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {30, 10, 10, 500, 15, 50, 1000, 50};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The supplier reuses the same validated params for every page, so the report rows follow
        // the same filters as the search endpoint. Only the page request varies.
        reportParam.setPageSupplier(pageRequest ->
                leisAtosService.findLeisAtos(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        // The font size here is smaller than in the payables report, which suits this report's
        // long sumula and descricao columns.
        reportParam.setFontSize(6F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format is taken from the request params unchanged.
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

}
