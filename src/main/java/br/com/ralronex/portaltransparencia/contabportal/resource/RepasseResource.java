/*
 * Serves repasse data as JSON and as exported reports, all through RepasseService. The list and
 * últimas-atualizações endpoints take entidade and exercicio from required headers, while the
 * paged recebidos endpoint takes them from optional query parameters; each copies them into
 * FindRepasseParams before the service call. Every report endpoint first loads the Entidade, then
 * fills a ReportParam for BaseExport. The monthly JSON endpoint and the monthly report share
 * getRepasses, which picks the service query from tipo and the integration flag.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RepasseService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * Endpoints for repasses (transfers) of an entidade. Reports resolve the entity name from
 * EntidadeContabilidadeRepository, and the monthly view depends on the ralronex.integradooxy
 * property.
 */
@RestController
@RequestMapping("/api/repasses")
public class RepasseResource {

    /**
     * Tipo code for received transfers. getTipoRepasse, the /report column choice and getRepasses
     * all compare params.getTipo() with it, and any other value, null included, counts as sent.
     */
    private static final String TIPO_RECEBIDO = "R";

    private final RepasseService service;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;
    /**
     * Boxed flag read from ralronex.integradooxy, false when unset. getRepasses routes by tipo
     * only when this is exactly false.
     */
    private final Boolean isIntegradoOxy;

    public RepasseResource(RepasseService service, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository, @Value("${ralronex.integradooxy:false}") Boolean isIntegradoOxy) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.service = service;
        this.isIntegradoOxy = isIntegradoOxy;
    }

    /**
     * Both headers are required, so Spring rejects a request lacking either before this runs. The
     * result is the whole list, not a page.
     */
    @GetMapping
    public ResponseEntity<List<RepasseDTO>> findRepasses(@RequestHeader("entidade") Long entidade,
                                                         @RequestHeader("exercicio") Long exercicio,
                                                         FindRepasseParams params) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findRepasses(params));
    }

    /**
     * Optional query parameters replace the bound values, so an absent one leaves null in params
     * for the service.
     */
    @GetMapping("/recebidos")
    public ResponseEntity<Page<RepasseRecebidoDTO>> findRepassesRecebidos(@RequestParam(value = "entidade", required = false) Long entidade,
                                                                          @RequestParam(value = "exercicio", required = false) Long exercicio,
                                                                          @Valid FindRepasseParams params,
                                                                          Pageable pageable) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findRepassesRecebidos(params, pageable));
    }

    @GetMapping("/recebidos/report")
    public ModelAndView findRepassesRecebidos(HttpServletRequest request,
                                              HttpServletResponse response,
                                              FindRepasseParams params,
                                              Pageable pageable) throws Throwable {

        // The entity comes only from the bound params, and its name is read directly. A missing
        // or unknown entidade answers 404.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning null after writing the error tells Spring MVC the response is already
            // handled, so no view is rendered.
            return null;
        }

        ReportParam<RepasseRecebidoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Repasses Mensais Recebidos");
        reportParam.setClazzDTO(RepasseRecebidoDTO.class);
        reportParam.setHeaderFields("Mês do Repasse,Valor Previsto (a),Duodécimo Apurado (b),Repasse Recebido (c),Valor Previsto a Receber (d = a - c),%,Valor Apurado a Receber (e = b - c),%");
        // Eight fields match the eight headers by position; the two percentage columns get the
        // narrow widths below.
        reportParam.setFields("mes,valorPrevistoReceberMensal,valorAutorizadoMensal,valorRecebido,valorRestanteReceber,valorRecebidoSobrePrevisto,valorRestanteAutorizado," +
                "valorRecebidoSobreAutorizado");
        float[] fieldsPerc = {1.2f, 1.2F, 1.2F, 1.2F, 1.2F, 0.5F, 1.2F, 0.5F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        // Tab widths are the percentage weights times 10: 1.2 becomes 12 and 0.5 becomes 5.
        int[] fieldTab = {12, 12, 12, 12, 12, 5, 12, 5};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The exporter receives a function that reruns findRepassesRecebidos with the captured
        // params for whatever page request it makes, beginning at the request's pageable.
        reportParam.setPageSupplier(pageRequest -> service.findRepassesRecebidos(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    @GetMapping("/report")
    public ModelAndView findRepasses(HttpServletRequest request,
                                     HttpServletResponse response,
                                     FindRepasseParams params) throws Throwable {

        // Same entity lookup and 404 as the recebidos report.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        // findRepasses returns a plain list, so it is wrapped as a single PageImpl holding every
        // row. This report therefore uses setPage rather than a page supplier.
        Page<RepasseDTO> page = new PageImpl<>(service.findRepasses(params));

        ReportParam<RepasseDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        // The title ends in Recebido only for tipo R; otherwise it ends in Enviado.
        reportParam.setReportTitle(String.format("Repasses %s", getTipoRepasse(params.getTipo())));
        reportParam.setClazzDTO(RepasseDTO.class);
        // Columns three and four change meaning with tipo. For R, valorLancado is shown as
        // received and valorDevolvido as passed on. Otherwise valorLancado is shown as passed on
        // and valorRecebido as received, and the last column becomes valorRestanteRepassar.
        if (TIPO_RECEBIDO.equals(params.getTipo())) {
            reportParam.setHeaderFields("Órgão,Valor Previsto,Valor Recebido,Valor Repassado,Valor a Receber");
            reportParam.setFields("nomeFornecedor,valorPrevistoReceber,valorLancado,valorDevolvido,valorRestanteReceber");
        } else {
            reportParam.setHeaderFields("Órgão,Valor Previsto,Valor Repassado,Valor Recebido,Valor a Repassar");
            reportParam.setFields("nomeFornecedor,valorPrevistoRepassar,valorLancado,valorRecebido,valorRestanteRepassar");
        }
        // Five widths for the five fields. The Órgão column is the wide one, and its 5.2 maps to
        // tab width 52.
        float[] fieldsPerc = {5.2F, 1.2F, 1.2F, 1.2F, 1.2F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {52, 12, 12, 12, 12};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Mapped only when a tipo query parameter is present. tipo always overwrites params, while
     * conta is copied only when given; otherwise params keeps its bound value.
     */
    @GetMapping(value = "mes", params = "tipo")
    public ResponseEntity<List<RepasseMesDTO>> findRepasses(@RequestParam(name = "conta", required = false) String conta,
                                                            @RequestParam(name = "tipo") String tipo,
                                                            FindRepasseParams params) {

        params.setTipo(tipo);
        if (conta != null) {
            params.setConta(conta);
        }

        return ResponseEntity.ok(getRepasses(params));
    }

    /**
     * metodo para retorno do tipo do repasse
     * se recebido ou enviado
     */
    private String getTipoRepasse(String tipo) {
        if (TIPO_RECEBIDO.equals(tipo)) {
            return "Recebido";
        }
        return "Enviado";
    }

    @GetMapping("/report/mes")
    public ModelAndView exportRepassesMes(HttpServletRequest request,
                                          HttpServletResponse response,
                                          FindRepasseParams params) throws Throwable {

        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<RepasseMesDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Movimentações");
        reportParam.setClazzDTO(RepasseMesDTO.class);
        reportParam.setHeaderFields("Mês,Valor Previsto,Valor Recebido,Valor Devolvido");
        reportParam.setFields("mes,valorPrevisto,valorRecebido,valorDevolvido");
        float[] fieldsPerc = {1F, 2F, 2F, 2F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {10, 20, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The three money columns are listed for summing; mes is not among them.
        reportParam.setSumFields("valorPrevisto,valorRecebido,valorDevolvido");
        // The rows come from the same getRepasses selection as the monthly JSON endpoint, wrapped
        // as one page.
        reportParam.setPage(new PageImpl<>(getItensReport(params)));
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }

    @GetMapping("/ultimas-atualizacoes")
    public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(@RequestHeader("entidade") Long entidade,
                                                                            @RequestHeader("exercicio") Long exercicio,
                                                                            FindRepasseParams params) {
        // Same required-header binding as findRepasses.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findUltimaAtualizacao(params));
    }

    /**
     * metodo para montagem dos itens do report conforme a regra integraçao ou nao
     * com oxy
     */
    private List<RepasseMesDTO> getItensReport(FindRepasseParams params) {
        // Delegates to getRepasses, so the monthly report and the /mes endpoint always choose the
        // same query.
        return getRepasses(params);

    }

    /**
     * With the flag false, tipo R uses findRepassesRecebidosMes and any other tipo uses
     * findRepassesEnviadosMes. With the flag true, every tipo uses findRepassesRecebidosMes, so
     * tipo no longer selects the query.
     */
    private List<RepasseMesDTO> getRepasses(FindRepasseParams params) {
        //Se nao for integrado oxy
        if (Boolean.FALSE.equals(isIntegradoOxy)) {
            // Se for recebidos
            if (TIPO_RECEBIDO.equals(params.getTipo())) {
                return service.findRepassesRecebidosMes(params);
            } else {
                return service.findRepassesEnviadosMes(params);
            }
        }
        // Reached whenever the flag is not exactly false, regardless of tipo.
        return service.findRepassesRecebidosMes(params);


    }
}
