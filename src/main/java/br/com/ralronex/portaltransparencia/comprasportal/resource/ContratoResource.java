/*
 * Serves GET endpoints under /api/contratos for contracts. Query parameters, headers or path
 * variables are bound onto FindContratoParams or FindExercicioParams and handed to
 * ContratoService, and the result is returned in a 200 response. The report endpoint instead fills
 * a ReportParam with column definitions and a page-fetching lambda, and lets BaseExport produce
 * the ModelAndView in the chosen format. EntidadeContabilidadeRepository is used only to look up
 * the entity name printed in that report. Several handlers share the base path, so the params
 * conditions on the mappings decide which one a request reaches.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.ContratoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/contratos")
public class ContratoResource {

    private final ContratoService contratoService;

    private final BaseExport baseExport;

    private final EntidadeContabilidadeRepository entidadeRepository;

    public ContratoResource(ContratoService contratoService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.contratoService = contratoService;
    }

    /**
     * This plain mapping handles list requests. A request carrying entidade, exercicio, contrato
     * and tipoAto goes to findContrato instead, because that mapping's params condition is more
     * specific.
     */
    @GetMapping
    public ResponseEntity<Page<ContratoDTO>> findContratos(@RequestParam(value = "entidade",required = false) Long entidade,
                                                            @RequestParam(value = "exercicio",required = false) Long exercicio,
                                                            @Valid FindContratoParams findContratoParams, Pageable pageable) {
        // Copies the two optional request parameters onto the filter explicitly, overwriting
        // whatever data binding placed there. When either parameter is absent, its field becomes
        // null and the filter carries no entity or year restriction.
        findContratoParams.setEntidade(entidade);
        findContratoParams.setExercicio(exercicio);
        return ResponseEntity.ok(contratoService.findContratos(findContratoParams, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findContratosExport(HttpServletRequest request, HttpServletResponse response, @Valid FindContratoParams findContratoParams, Pageable pageable) throws Throwable {
        // Header texts, bean property names and both width arrays are parallel lists of 13 entries
        // in the same column order, so adding or removing a column means changing all four. For
        // example, the seventh header, "Contratado", is filled from the nome property.
        ReportParam<ContratoDTO> reportParam = new ReportParam<>();
        // Nome da entidade
        if (Objects.nonNull(findContratoParams.getEntidade())) {
            // An entity id with no matching row leaves the report without an entity name instead
            // of failing.
            Optional<Entidade> entidadeObj = entidadeRepository.findById(findContratoParams.getEntidade());
            entidadeObj.ifPresent(entidade -> reportParam.setNomeEntidade(entidade.getNome()));
        }
        reportParam.setReportTitle("Contratos");
        reportParam.setClazzDTO(ContratoDTO.class);
        reportParam.setHeaderFields("Tipo Ato,Nº Contrato,Objeto,Tipo Licitação,Licitação,Tipo Contrato,Contratado," +
            "Início Vigência,Término Vigência Inicial,Vigência Atualizada,Valor Contratado,Valor Aditivo,Situação");
        reportParam.setFields("descricaoTipoAto,displayContrato,objeto,descricaoTipoLicitacao,displayLicitacao,displayTipoContrato,nome," +
            "inicioVigencia,terminoVigencia,vigencia,valorContratado,valorAditivo,situacao");
        float[] fieldsPerc = {1.3f, 1.3f, 2.0f, 1.0f, 0.7f, 1.3f, 2.0f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.9f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {25, 20, 200, 20, 20, 25, 100, 20, 20, 20, 20, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);

        // The lambda keeps the same filter and lets the exporter request pages itself, starting
        // from the client's pageable, instead of receiving one preloaded page.
        reportParam.setPageSupplier(pageRequest -> contratoService.findContratos(findContratoParams, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The output format comes from the filter's exportType, so one query string decides both
        // the rows and the file type.
        reportParam.setReportType(findContratoParams.getExportType());
        return baseExport.toExport(reportParam);
    }

    @GetMapping(params = {"entidade", "exercicio", "contrato", "tipoAto"})
    public ResponseEntity<ContratoDTO> findContrato(FindContratoParams params) {
        ContratoDTO contrato = contratoService.findContrato(params);
        return ResponseEntity.ok(contrato);
    }

    @GetMapping("/{id}")
    public ResponseEntity<ContratoDTO> findContratoById(@PathVariable UUID id){
        FindContratoParams params = new FindContratoParams();
        params.setIdOxy(id);
        // The entity is taken from the request context's header value rather than from the query.
        // It narrows the same findContrato lookup that the parameter-based endpoint uses, with the
        // UUID in place of the contract keys.
        params.setEntidade(ContextHolder.getHeaderValueEntidade().longValue());
        ContratoDTO contrato = contratoService.findContrato(params);
        return ResponseEntity.ok(contrato);
    }

    /**
     * Mapped only when the uf query parameter is present, and the value is passed through
     * unchanged.
     */
    @GetMapping(value = "/tipos", params = "uf")
    public ResponseEntity<List<TipoContratoDTO>> findTiposContrato(@RequestParam String uf) {
        List<TipoContratoDTO> list = contratoService.findTiposContrato(uf);
        return ResponseEntity.ok(list);
    }

    @GetMapping(value = "/licitacao", params = { "entidade", "exercicioLicitacao", "numeroLicitacao", "tipoLicitacao" })
    public ResponseEntity<List<ContratoDTO>> findContratosLicitacao(FindContratoParams findContratoParams) {
        return ResponseEntity.ok(contratoService.findContratosLicitacao(findContratoParams));
    }

    @GetMapping("/arquivos")
    public ResponseEntity<List<ContratoArquivoDTO>> findArquivos(FindContratoParams findContratoParams) {
        return ResponseEntity.ok(contratoService.findArquivos(findContratoParams));
    }

    @GetMapping("/ultimas-atualizacoes")
    public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(@RequestHeader("entidade") Long entidade,
                                                                            @RequestHeader("exercicio") Long exercicio, FindExercicioParams params){
        // The entidade and exercicio headers are required, and they override any same-named query
        // parameters bound into params.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(contratoService.findUltimaAtualizacao(params));
    }

    @GetMapping("/intervencao/{intervencaoId}")
    public ResponseEntity<List<ContratoPortalDTO>> findAllContratosByIntervencaoId(@PathVariable("intervencaoId")UUID intervencaoId,
                                                                                   @RequestParam("entidade")Long entidade){
        // Here entidade is a required query parameter, not a header, and it is passed along with
        // the intervention id from the path.
        return ResponseEntity.ok(contratoService.findAllContratosByIntevencaoId(intervencaoId, entidade));
    }

}
