/*
 * Serves read-only GET endpoints under /api/diarias that list, total, look up and export diária
 * records, along with their attached files and filter lookups. Most list endpoints copy the
 * "entidade" and "exercicio" request headers into the bound FindPessoalParams and pass it to
 * DiariaService. The report endpoint instead reads entidade from the query string and resolves it
 * through EntidadeContabilidadeService and the repository. It then builds a ReportParam whose
 * columns depend on two portal parameters, and BaseExport fetches the rows through a supplier that
 * calls findDiarias page by page.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/diarias")
public class DiariaResource {

    private final DiariaService diariaService;
    private final PortalParametroService portalParametroService;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final EntidadeContabilidadeService entidadeService;

    public DiariaResource(DiariaService diariaService,
        PortalParametroService portalParametroService,
        BaseExport baseExport,
        EntidadeContabilidadeRepository entidadeRepository,
        EntidadeContabilidadeService entidadeService) {
        this.diariaService = diariaService;
        this.portalParametroService = portalParametroService;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.entidadeService = entidadeService;
    }

    /**
     * Paged listing. Spring binds query parameters into params first, so the header values set
     * below overwrite any entidade or exercicio given in the query string.
     */
    @GetMapping
    public ResponseEntity<Page<DiariaPessoalDTO>> findDiarias(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio, FindPessoalParams params, Pageable pageable) {

        // These setters run after binding, so the header values take precedence over query
        // parameters of the same name.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(diariaService.findDiarias(params, pageable));
    }

    /**
     * Unpaged variant with the same header handling: it takes no Pageable and returns the full
     * list the service builds for these filters.
     */
    @GetMapping("/diariasWithoutQuantidade")
    public ResponseEntity<List<DiariaPessoalDTO>> findDiariasWithoutQuantidade(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio, FindPessoalParams params) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(diariaService.findDiariasWithoutQuantidade(params));
    }

    /**
     * Unlike the list endpoints, entidade comes from the query string rather than a header.
     * params.getExportType() selects the output format that BaseExport produces.
     */
    @GetMapping("/report")
    public ModelAndView findDiariasExport(HttpServletRequest request, HttpServletResponse response,
        FindPessoalParams params, Pageable pageable) throws Throwable {

        // Two-step resolution. A null entidade skips the service call, and the service's result is
        // reloaded by id from the repository. A null at either step ends in the 404 below.
        Entidade entidadeSelecionada = params.getEntidade() == null ? null : entidadeService.getEntidadeSelecionada(params.getEntidade());
        Entidade entidadeObj = entidadeSelecionada == null ? null : entidadeRepository.findOne(entidadeSelecionada.getId());
        if (entidadeObj == null) {
            // Returning null after sendError tells Spring the handler has already written the
            // response, so no view is rendered.
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<DiariaPessoalDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Diárias");

        reportParam.setClazzDTO(DiariaPessoalDTO.class);

        // The default layout has 11 columns. headerFields, fields, fieldsPerc and fieldTab are
        // parallel: the nth header labels the nth DTO property and takes the nth widths, so all
        // four must keep the same length (11 here, 12 in every branch below).
        String headerFields = "Entidade,Empenho,Nome,Objetivo,Data Saída,Data Retorno,Destino,Qtde,Médio ou Unitário,Valor Total,Valor Anulado";
        String fields = "entidade,displayEmpenho,nome,motivo,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
        float[] fieldsPerc = new float[]{1f, 1f, 2f, 2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
        int[] fieldTab = new int[]{15, 15, 100, 100, 20, 20, 10, 10, 10, 20, 20};

        // The combined case must be tested first, or the single-parameter branches would shadow
        // it. Each mostrar call queries the parameter service again: both true costs 2 lookups,
        // and any other outcome costs 3 (secretaria, secretaria and cargo when secretaria is
        // false).
        if (mostrarSecretaria() && mostrarCargo()) {
            // With both extra columns, departure and return collapse into a single
            // displayDataSaidaRetorno column, so the count is 12 rather than 13.
            headerFields = "Entidade,Empenho,Nome,Objetivo,Cargo/Matricula,Secretaria,Data Saída e Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
            fields =  "entidade,displayEmpenho,nome,motivo,cargo,secretaria,displayDataSaidaRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
            fieldsPerc = new float[]{1f, 1f, 2f, 2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
            fieldTab = new int[]{15, 15, 100, 100, 50, 20, 20, 10, 10, 10, 20, 20};
        } else if (mostrarSecretaria()) {
            headerFields = "Entidade,Empenho,Nome,Objetivo,Secretaria,Data Saída,Data Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
            fields = "entidade,displayEmpenho,nome,motivo,secretaria,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
            fieldsPerc = new float[]{1f, 1f, 2f, 2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
            fieldTab = new int[]{15, 15, 100, 100, 50, 20, 20, 10, 10, 10, 20, 20};
        } else if (mostrarCargo()) {
            headerFields = "Entidade,Empenho,Nome,Objetivo,Cargo/Matricula,Data Saída,Data Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
            fields = "entidade,displayEmpenho,nome,motivo,cargo,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
            fieldsPerc = new float[]{1f, 1f, 2f, 2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
            fieldTab = new int[]{15, 15, 100, 100, 50, 20, 20, 10, 10, 10, 20, 20};
        }

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        // Only the valorDiarias column gets a total.
        reportParam.setSumFields("valorDiarias");

        // BaseExport pulls pages itself, starting from the request's pageable. Each page comes
        // from the same service call that GET /api/diarias uses, with the same params object
        // captured by the lambda.
        reportParam.setPageSupplier(pageRequest -> diariaService.findDiarias(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    /**
     * Reads the parameter under the NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO keys, not the
     * request's entidade, and converts the stored string with SimNao.toBoolean.
     */
    private boolean mostrarCargo() {
        String paramMostrarCargo = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
            Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_CARGO_DIARIA);
        return SimNao.toBoolean(paramMostrarCargo);
    }

    /**
     * Same lookup pattern as mostrarCargo, for the PARAM_MOSTRA_SECRETARIA_DIRIA key.
     */
    private boolean mostrarSecretaria() {
        String paramMostrarSecretaria = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
            Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_SECRETARIA_DIRIA);
        return SimNao.toBoolean(paramMostrarSecretaria);
    }

    /**
     * Returns a single DiariaPessoalDTO that carries the totals for the same header-scoped filters
     * as the listing.
     */
    @GetMapping("/total")
    public ResponseEntity<DiariaPessoalDTO> findTotalDiarias(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio, FindPessoalParams params) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(diariaService.findTotalDiarias(params));
    }

    /**
     * Shares the base path with findDiarias. Spring routes here only when all five query
     * parameters are present, because this mapping's params condition is more specific. Here
     * entidade and exercicio come from the query string, not headers.
     */
    @GetMapping(params = {"entidade", "exercicio", "empenho", "noLiquidacao", "unidadeOrcamentaria"})
    public ResponseEntity<DiariaPessoalDTO> findDiaria(FindPessoalParams params) {
        // An empty Optional from the service becomes RestException.notFound, so a missing diária
        // never returns a 200 with an empty body.
        return diariaService.findDiaria(params)
            .map(ResponseEntity::ok)
            .orElseThrow(() -> RestException.notFound("Não foi possível encontrar esta diária."));
    }

    /**
     * Requires four of the five identifying parameters. unidadeOrcamentaria is not part of this
     * mapping's condition.
     */
    @GetMapping(value = "/arquivos", params = {"entidade", "exercicio", "empenho", "noLiquidacao"})
    public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(FindPessoalParams params) {
        return ResponseEntity.ok(diariaService.findArquivos(params));
    }

    /**
     * Takes no filters and returns whatever list the service provides.
     */
    @GetMapping("/objetivos-diaria")
    public ResponseEntity<List<TipoObjetivoDiariaDTO>> getTiposObjetivoDiaria() {
        return ResponseEntity.ok(diariaService.getTiposObjetivoDiaria());
    }

    /**
     * Matches only when entidade, exercicio and descricao are all present as query parameters.
     */
    @GetMapping(value = "/secretarias-diaria", params = {"entidade", "exercicio", "descricao"})
    public ResponseEntity<List<TipoSecretariaDiariaDTO>> getTiposSecretariaDiaria(FindPessoalParams params) {
        return ResponseEntity.ok(diariaService.getTiposSecretariaDiaria(params));
    }


}
