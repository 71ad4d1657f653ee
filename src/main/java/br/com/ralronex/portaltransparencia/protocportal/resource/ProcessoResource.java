/*
 * Handles protocol processes under /api/processos: single and paged lookups, creation of a new
 * process, e-SIC and classified listings, their report exports, and lookup lists for forms. Most
 * handlers receive an entity code in an entidade header or parameter and translate it through
 * EntidadeProtocoloService before querying. The exports also use the untranslated code to fetch
 * the entity name from EntidadeContabilidadeRepository. Creation saves through ProcessoService and
 * then sends two e-mails, whose failures never undo the save. e-SIC reads go through
 * ProcessoConsultaEsicService.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeProtocoloService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SituacaoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoConsultaEsicService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoService;
import br.com.ralronex.protocolo.dto.AssuntoDTO;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.mail.MailException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.UriComponentsBuilder;

@RestController
@RequestMapping("/api/processos")
public class ProcessoResource {

    private final Logger log = LoggerFactory.getLogger(ProcessoResource.class);

    private final ProcessoService processoService;

    private final ProcessoConsultaEsicService processoConsultaEsicService;

    private final EntidadeProtocoloService entidadeProtocoloService;

    private final ServidorService servidorService;

    private final BaseExport baseExport;

    private final EntidadeContabilidadeRepository entidadeContabilidadeRepository;

    public ProcessoResource(ProcessoService processoService, ProcessoConsultaEsicService processoConsultaEsicService,
            EntidadeProtocoloService entidadeProtocoloService, ServidorService servidorService, BaseExport baseExport,
            EntidadeContabilidadeRepository entidadeContabilidadeRepository) {
        this.processoService = processoService;
        this.entidadeProtocoloService = entidadeProtocoloService;
        this.baseExport = baseExport;
        this.servidorService = servidorService;
        this.entidadeContabilidadeRepository = entidadeContabilidadeRepository;
        this.processoConsultaEsicService = processoConsultaEsicService;
    }

    /**
     * The header code is translated before the query; a null result is answered as 200 with an
     * empty ProcessoDTO, not 404.
     */
    @GetMapping
    public ResponseEntity<ProcessoDTO> findProcesso(@RequestHeader("entidade") final Long entidade, @Valid ConsultaProcessoParams params) {
        params.setEntidade(this.entidadeProtocoloService.getCodigoEntidadeProtocolo(entidade));
        ProcessoDTO processo = this.processoConsultaEsicService.consultaProcesso(params);
        if (Objects.isNull(processo)) {
            return ResponseEntity.ok(new ProcessoDTO());
        }
        return ResponseEntity.ok(processo);
    }

    @PostMapping
    public ResponseEntity<ProcessoDTO> saveProcesso(@RequestHeader("entidade") final Long entidade, @Valid @RequestBody SalvaProcessoParams params, UriComponentsBuilder builder, HttpServletRequest request) {
        // Both codes are stored: the received entity code and, on the next line, its protocol
        // translation.
        params.setEntidade(entidade);
        params.setEntidadeProtocolo(this.entidadeProtocoloService.getCodigoEntidadeProtocolo(entidade));
        // The exercise year is always the current calendar year in the server's default time zone;
        // any value sent by the client is overwritten.
        params.setExercicio(Long.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

        ProcessoDTO processo = this.processoService.salvaProcesso(params);
        // When the save yields nothing, the handler returns null instead of a ResponseEntity, so
        // no process body is sent and no e-mail is attempted.
        if (processo == null)
            return null;

        // The URL is copied onto the DTO before the e-mails, so the object passed to both senders
        // already carries it.
        processo.setUrl(params.getUrl());

        // The e-mails are skipped only when isIntegradoOxy() returns TRUE; false or null both lead
        // to sending.
        if (!Boolean.TRUE.equals(servidorService.isIntegradoOxy())) {
            try {
                // get() blocks this request until the send completes. A false result logs nothing,
                // and a caught failure is only logged, so the second e-mail is still attempted and
                // the reply stays 200.
                if (this.processoService.enviaeSicEmail(processo).get().isSuccess()) {
                    log.info("Email enviado para o solicitante com sucesso");
                }
            } catch (InterruptedException | ExecutionException | MailException e) {
                log.error("Falha no envio de email para o solicitante", e);
            }

            try {
                if (this.processoService.enviaContatoEmail(processo).get().isSuccess()) {
                    log.info("Email enviado para a entidade com sucesso");
                }
            } catch (InterruptedException | ExecutionException | MailException e) {
                log.error("Falha no envio de email para a PROTOCEntidade", e);
            }
        }
        return ResponseEntity.ok(processo);
    }

    /**
     * This endpoint returns the Page directly rather than wrapping it in a ResponseEntity.
     */
    @GetMapping(value = "/consulta-processos")
    public Page<ProcessoDTO> findAll(@RequestHeader("entidade") Long entidade, @Valid ConsultaProcessoParams params, Pageable pageable) {
        params.setEntidade(entidadeProtocoloService.getCodigoEntidadeProtocolo(entidade));
        return processoService.findAll(params, pageable);
    }

    /**
     * entidade and exercicio come from headers and overwrite any values bound from query
     * parameters.
     */
    @GetMapping(value = "/esic")
    public ResponseEntity<Page<ProcessoDTO>> findProcessoByTipo(@RequestHeader("entidade") final Long entidade,
            @RequestHeader("exercicio") Long exercicio, ConsultaProcessoEsicParams params,
            Pageable pageable) {
        setExercicioEntidade(entidade, exercicio, params);
        return ResponseEntity.ok(processoConsultaEsicService.findProcessoByTipo(params, pageable));
    }

    /**
     * This overwrites params.entidade in place with the protocol code, so callers needing the
     * original code must read it first.
     */
    private void setExercicioEntidade(Long entidade, Long exercicio, ConsultaProcessoEsicParams params) {
        params.setEntidade(this.entidadeProtocoloService.getCodigoEntidadeProtocolo(entidade));
        params.setExercicio(exercicio);
    }

    @GetMapping(value = "/report")
    public ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
            ConsultaProcessoEsicParams params, Pageable pageable) throws Throwable {

        // Saved before the next line replaces params.entidade; in this export both entidade and
        // exercicio come from query parameters, not headers.
        Long entidade = params.getEntidade();
        setExercicioEntidade(params.getEntidade(), params.getExercicio(), params);

        // The entity name is looked up with the accounting code, as received.
        Entidade entidadeObj = entidade == null ? null : this.entidadeContabilidadeRepository.findOne(entidade);
        // A missing or unknown entity yields 404 through sendError, and returning null stops
        // Spring from writing any view.
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<ProcessoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Consulta SIC");
        reportParam.setClazzDTO(ProcessoDTO.class);
        reportParam.setHeaderFields("Data,Processo,Motivo/Assunto,Situação");
        reportParam.setFields("data,processo,assunto,situacao");
        // Four entries each, aligned by position with the four fields above.
        float fieldsPerc[] = {1f, 1.5f, 2.5f, 1f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = {15, 25, 100, 15};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The exporter fetches pages on demand through this supplier, starting from the request's
        // pageable. The lambda captures params after translation, so every page uses the protocol
        // code.
        reportParam.setPageSupplier(pageRequest -> processoConsultaEsicService.findProcessoByTipo(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6.0f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    @GetMapping(value = "/report/sigilosos")
    public ModelAndView exportReportSigilosos(HttpServletRequest request, HttpServletResponse response,
            ConsultaProcessoParams params, Pageable pageable) throws Throwable {

        // The translation is done in place; the lookup below uses the accounting code, as received,
        // as in exportReport.
        Long entidade = params.getEntidade();
        // The translation is done in place, unlike exportReport, which uses setExercicioEntidade;
        // exercicio keeps whatever was bound from the query.
        params.setEntidade(this.entidadeProtocoloService.getCodigoEntidadeProtocolo(params.getEntidade()));

        Entidade entidadeObj = entidade == null ? null : this.entidadeContabilidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<ProcessoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        // Any non-null sigiloso value, whatever it is, selects the first title; only an absent
        // value gives Processos Desclassificados.
        reportParam.setReportTitle(Objects.nonNull(params.getSigiloso()) ? "Processos Sigilosos" : "Processos Desclassificados");
        reportParam.setClazzDTO(ProcessoDTO.class);
        reportParam.setHeaderFields("Processo,Ano,Assunto,Grau Sigilo,Prazo Determinado (Anos),Data Abertura,Data Desclassificação,Fundamentação Legal");
        reportParam.setFields("processo,exercicio,assunto,grauSigilo,prazoDeterminado,data,prazoDesclassificacao,fundamentacaoLegal");
        float fieldsPerc[] = {1f, 1f, 3f, 1f, 1f, 1f, 1f, 3f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int fieldTab[] = {10, 5, 100, 15, 15, 15, 15, 100};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Pages come from the same ProcessoService.findAll used by /consulta-processos, so the
        // report matches that listing for equal params.
        reportParam.setPageSupplier(pageRequest -> processoService.findAll(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6.0f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    /**
     * This endpoint needs no entity or exercise headers.
     */
    @GetMapping(value = "/escolaridades")
    public ResponseEntity<List<Escolaridade>> loadEscoloaridade() {
        List<Escolaridade> escolaridades = this.processoService.loadEscolaridades();
        return ResponseEntity.ok(escolaridades);
    }

    @GetMapping(value = "/situacoes")
    public ResponseEntity<List<SituacaoDTO>> loadSituacoes(@RequestHeader("entidade") final Long entidade,
                                                           @RequestHeader("exercicio") final Long exercicio) {
        // The entity code is translated here, while /tipos-processo and /assuntos below pass the
        // header value to their services unchanged.
        List<SituacaoDTO> situacoes = this.processoService.loadSituacoes(this.entidadeProtocoloService.getCodigoEntidadeProtocolo(entidade), exercicio);
        return ResponseEntity.ok(situacoes);
    }

    @GetMapping(value = "/tipos-processo")
    public ResponseEntity<List<TipoProcessoDTO>> loadTipoProcesso(@RequestHeader("entidade") final Long entidade,
            @RequestHeader("exercicio") final Long exercicio) {
        List<TipoProcessoDTO> tipoProcessos = this.processoConsultaEsicService.findTipoProcesso(entidade, exercicio);
        return ResponseEntity.ok(tipoProcessos);
    }

    @GetMapping(value = "/assuntos")
    public ResponseEntity<List<AssuntoDTO>> loadAssuntos(@RequestHeader("entidade") final Long entidade, @RequestParam(value = "search", required = false) String search) {
        // search is optional and arrives as null when the parameter is absent.
        List<AssuntoDTO> assuntos = this.processoService.loadAssuntos(entidade, search);
        return ResponseEntity.ok(assuntos);
    }

}
