/*
 * Publishes the LeisAtos search, a single-record detail, three lookup lists and a report export.
 * All of them take LeisAtosParams checked with @Valid before LeisAtosService is called, and
 * service results are wrapped in 200 responses. The report first checks that the entidade exists,
 * then fetches up to the configured maximum of records in the client's sort. It describes eight
 * columns in a ReportParam for BaseExport to render.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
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
import org.springframework.data.domain.PageRequest;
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
    private final RalronexProperties ralronexProperties;
    private final EntidadeContabilidadeRepository entidadeRepository;

    /**
     * Injects the four collaborators explicitly through the constructor; the order of the
     * assignments has no effect.
     */
    @Autowired
    public LeisAtosResource(LeisAtosService leisAtosService,
                            BaseExport baseExport,
                            RalronexProperties ralronexProperties,
                            EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
        this.entidadeRepository = entidadeRepository;
        this.leisAtosService = leisAtosService;
    }

    /**
     * This method matches only when both entidade and exercicio are present as request parameters;
     * requests to the base path without them are not routed here.
     */
    @GetMapping(params = {"entidade", "exercicio"})
    public ResponseEntity<Page<LeisAtosDTO>> findLeisAtos(@Valid LeisAtosParams params, Pageable pageable) {
        return ResponseEntity.ok(leisAtosService.findLeisAtos(params, pageable));
    }

    @GetMapping(path = "/detalhes")
    public ResponseEntity<LeisAtosDTO> findOneLeiAto(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findOneLeiAto(params));
    }

    /**
     * Serves /naturezas from findLeisAtosNatureza. The three lookup endpoints share
     * LeisAtosNaturezaDTO as their item type.
     */
    @GetMapping(path = "/naturezas")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposContrato(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findLeisAtosNatureza(params));
    }

    @GetMapping(path = "/tipos-documento-legal")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposDocumentoLegal(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findTiposDocumentoLegal(params));
    }

    @GetMapping(path = "/escopo")
    public ResponseEntity<List<LeisAtosNaturezaDTO>> findTiposEscopo(@Valid LeisAtosParams params) {
        return ResponseEntity.ok(leisAtosService.findTiposEscopo(params));
    }

    @GetMapping("/report")
    public ModelAndView findLeisAtosExport(HttpServletRequest request,
                                           HttpServletResponse response,
                                           @Valid LeisAtosParams params, Pageable pageable) throws Throwable {
        params.setExercicio(params.getExercicio());
        // The client's page index and size are replaced by page 0 and maximoRegistros, keeping
        // only the sort, so the report holds at most that many rows.
        Pageable pageRequest =
                PageRequest.of(0, this.ralronexProperties.getReport().getMaximoRegistros(), pageable.getSort());
        // For an unknown entidade, findOne returns null. The request then ends with a 404 sent
        // directly on the response, and the null return leaves Spring no view to render.
        final Entidade entidadeObj = entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        // Runs only after the entity check, so an unknown entidade never reaches the service.
        final Page<LeisAtosDTO> page = this.leisAtosService.findLeisAtos(params, pageRequest);

        ReportParam<LeisAtosDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Leis e Atos");
        reportParam.setClazzDTO(LeisAtosDTO.class);
        reportParam.setHeaderFields(
                "Natureza,Número,Ano,Descrição,Data,Veículo Publicação,Súmula,Tipo Documento Legal");
        reportParam.setFields(
                "natureza,numero,exercicio,descricao,data,veiculoPublicacao,sumula,tipoDocumentoLegal");
        // Eight width pairs follow header order; Súmula and Descrição get the largest shares (2.8f
        // with 1000, and 2.0f with 500).
        float[] fieldsPerc = {1f, 0.7f, 0.5f, 2.0f, 0.7f, 1.0f, 2.8f, 1.3f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {30, 10, 10, 500, 15, 50, 1000, 50};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        // Uses a 6-point font, smaller than the 8f used by the empenho and terceirizados exports.
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }
}
