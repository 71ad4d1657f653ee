/*
 * Exposes the read-only Subvencao API under /api/subvencoes by merging the entidade and exercicio
 * request headers into the bound params objects and passing them to SubvencaoService, or in one
 * case SubvencaoRepository. Each handler applies its own rule for whether a header overrides or
 * only fills in a query value, then wraps the result in a 200 response. The report endpoint works
 * differently. It resolves the Entidade from a query parameter and describes columns, widths and
 * totals in a ReportParam. It then hands BaseExport a page supplier that reuses
 * service.findSubvencoes, so the export lists the same rows as the paged listing.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoAditivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoArquivoSitDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoRemuneracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.SubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AditivoParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PrestacaoContasParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.SubvencaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.SubvencaoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Optional;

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
@RequestMapping("/api/subvencoes")
public class SubvencaoResource {

    /**
     * Answers most queries, and its findSubvencoes is also reused by the report's page supplier.
     */
    private final SubvencaoService service;
    /**
     * Turns the ReportParam built by the report endpoint into the response in the requested export
     * type.
     */
    private final BaseExport baseExport;
    /**
     * Used only to resolve the Entidade whose name heads the exported report.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;
    /**
     * Queried directly, with the service not involved, only by the prestacao-contas listing.
     */
    private final SubvencaoRepository subvencaoRepository;

    @Autowired
    public SubvencaoResource(SubvencaoService service,
                             BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository,
                             SubvencaoRepository subvencaoRepository) {
        this.service = service;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.subvencaoRepository = subvencaoRepository;
    }

    /**
     * The entidade header always overwrites any entidade bound from the query string, so the
     * listing is scoped to the header's entity, while exercicio is left exactly as bound.
     */
    @GetMapping
    public ResponseEntity<Page<SubvencaoDTO>> findSubvencoes(@RequestHeader("entidade") Long entidade,
                                                             SubvencaoParams params, Pageable pageable) {
        params.setEntidade(entidade);
        return ResponseEntity.ok(service.findSubvencoes(params, pageable));
    }

    @GetMapping("/detalhe")
    public ResponseEntity<SubvencaoDTO> findSubvencao(@RequestHeader("entidade") Long entidade,
                                                      @RequestHeader("exercicio") Long exercicio,
                                                      SubvencaoParams params) {
        // A query-string exercicio wins over the header. With header X and ?exercicio=Y the
        // service sees Y, and without the query value it sees X. The entidade always comes from
        // the header.
        setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));
        return ResponseEntity.ok(service.findSubvencao(params));
    }

    @GetMapping("/valores-liberados")
    public ResponseEntity<List<EmpenhoDTO>> findValoresLiberados(@RequestHeader("entidade") Long entidade,
                                                                 @RequestHeader("exercicio") Long exercicio,
                                                                 SubvencaoParams params) {
		// Same precedence as the detail endpoint: query exercicio first, header second, entidade
		// always from the header.
		setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));
        return ResponseEntity.ok(service.findValoresLiberados(params));
    }

    @GetMapping("/prestacao-contas")
    public ResponseEntity<Page<AdiantamentoPessoalDTO>> findSubvencoes(@RequestHeader("entidade") Long entidade,
                                                                       @RequestHeader("exercicio") Long exercicio,
                                                                       FindPessoalParams params,
                                                                       Pageable pageable) {

    	// Unlike the SubvencaoParams endpoints, here both headers are only fallbacks. An entidade
    	// or exercicio given in the query string is kept, and a header fills a field only when it
    	// is null.
    	if (params.getEntidade() == null) {
    		params.setEntidade(entidade);
    	}
    	if (params.getExercicio() == null) {
    		params.setExercicio(exercicio);
    	}

        // The service is bypassed, so this page is exactly what the repository query returns.
        return ResponseEntity.ok(subvencaoRepository.findPrestacaoContas(params, pageable));
    }    
    
    @GetMapping("/arquivo-sit")
    public ResponseEntity<Page<SubvencaoArquivoSitDTO>> findSubvencoesArquivo(@RequestHeader("entidade") Long entidade,
                                                                       @RequestHeader("exercicio") Long exercicio,
                                                                       FindPessoalParams params,
                                                                       Pageable pageable) {

    	// Same fallback rule as the prestacao-contas listing: query values are kept and the
    	// headers fill only null fields.
    	if (params.getEntidade() == null) {
    		params.setEntidade(entidade);
    	}
    	if (params.getExercicio() == null) {
    		params.setExercicio(exercicio);
    	}    	
    	
        return ResponseEntity.ok(service.findSubvencaoArquivoSit(params, pageable));
    }    

    /**
     * Takes no headers, so every filter comes from the bound PrestacaoContasParams alone.
     */
    @GetMapping("/prestacao-contas/detalhe")
    public ResponseEntity<SubvencaoSituacaoDTO> findPrestacaoContas(PrestacaoContasParams params) {
        return ResponseEntity.ok(service.findPrestacaoContas(params));
    }

    /**
     * Shares the params type of the detail endpoint, so the same query string fetches both the
     * record and its attachments.
     */
    @GetMapping("/prestacao-contas/arquivos")
    public ResponseEntity<List<ArquivoDTO>> findPrestacaoContasAnexos(PrestacaoContasParams params) {
        return ResponseEntity.ok(service.findPrestacaoContasAnexo(params));
    }

    @GetMapping("/aditivos")
    public ResponseEntity<List<SubvencaoAditivoDTO>> findAditivos(@RequestHeader("entidade") Long entidade,
                                                                  @RequestHeader("exercicio") Long exercicio,
                                                                  SubvencaoParams params) {

    	// Query exercicio overrides the header, and entidade always comes from the header.
    	setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));

        return ResponseEntity.ok(service.findAditivos(params));
    }

    /**
     * Header-free like the prestacao-contas detail. AditivoParams alone drives both this lookup
     * and the attachment list below.
     */
    @GetMapping("/aditivo/detalhe")
    public ResponseEntity<SubvencaoAditivoDTO> findAditivo(AditivoParams params) {
        return ResponseEntity.ok(service.findAditivo(params));
    }

    @GetMapping("/aditivo/arquivos")
    public ResponseEntity<List<ArquivoDTO>> findAditivoAnexos(AditivoParams params) {
        return ResponseEntity.ok(service.findAditivoAnexos(params));
    }

    @GetMapping("/remuneracoes")
    public ResponseEntity<List<SubvencaoRemuneracaoDTO>> findRemuneracoes(@RequestHeader("entidade") Long entidade,
                                                                          @RequestHeader("exercicio") Long exercicio,
                                                                          SubvencaoParams params) {
    	// Same merge rule as the other SubvencaoParams lookups: query exercicio first, then
    	// header.
    	setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));

        return ResponseEntity.ok(service.findRemuneracoes(params));
    }

    @GetMapping("/situacoes")
    public ResponseEntity<List<SubvencaoSituacaoDetalheDTO>> findSituacoes(@RequestHeader("entidade") Long entidade,
                                                                           @RequestHeader("exercicio") Long exercicio,
                                                                           SubvencaoParams params) {
    	// Same merge rule: query exercicio first, then header, with entidade from the header.
    	setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));

        return ResponseEntity.ok(service.findSituacoes(params));
    }

    @GetMapping("/anexos")
    public ResponseEntity<List<ArquivoDTO>> findAnexos(@RequestHeader("entidade") Long entidade,
                                                       @RequestHeader("exercicio") Long exercicio,
                                                       SubvencaoParams params) {
    	// Same merge rule as the sibling endpoints before the attachment lookup.
    	setEntidadeExercicio(params, entidade, Optional.ofNullable(params.getExercicio()).orElse(exercicio));
        return ResponseEntity.ok(service.findSubvencaoAnexo(params));
    }

    @GetMapping("/certidao-anexos")
    public ResponseEntity<List<ArquivoDTO>> findCertidaoAnexos(@RequestHeader("entidade") Long entidade,
                                                               @RequestHeader("exercicio") Long exercicio,
                                                               SubvencaoParams params) {
    	// Unlike the sibling endpoints, here the exercicio header always overwrites any exercicio
    	// sent in the query string.
    	setEntidadeExercicio(params, entidade, exercicio);
        return ResponseEntity.ok(service.findCertidaoAnexo(params));
    }

    /**
     * Passes no entity, year or filter to the service.
     */
    @GetMapping("/tipoSubvencao")
    public ResponseEntity<List<TipoSubvencao>> findTipoSubvencao() {
        return ResponseEntity.ok(service.findTipoSubvencao());
    }

    /**
     * Reads entidade from the query string rather than from a header. SubvencaoParams are used as
     * bound, with no header merge.
     */
    @GetMapping("/report")
    public ModelAndView getSubvencoesExport(HttpServletRequest request,
                                            HttpServletResponse response, Pageable pageable,
                                            SubvencaoParams params) throws Throwable {

        // A missing entidade parameter and an unknown id both end in a 404 without a body. Null is
        // returned after sendError so nothing further is written.
        Entidade entidade = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidade == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<SubvencaoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidade.getNome());
        reportParam.setReportTitle("Listagem de Subvenções");
        reportParam.setClazzDTO(SubvencaoDTO.class);
        // Header labels, field names and both width arrays each hold seven entries in the same
        // order, so adding or moving a column means changing all four together.
        reportParam.setHeaderFields("Subvenção,Identificação da Parceria,Data Assinatura,Nome da Organização Social Civil,CNPJ,Valor Total,Valores Liberados");
        reportParam.setFields("subvencao,tipoSubvencao,dataInicioConvenio,nomeBeneficiario,cnpj,valorPrevisto,valorLiberado");

        // Relative column weights. The nomeBeneficiario column gets 1.8, twice the 0.9 of the
        // tipoSubvencao, date and CNPJ columns.
        float[] fieldsPerc = new float[]{0.7f, 0.9f, 0.9f, 1.8f, 0.9f, 0.8f, 0.8f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        // Second width set, indexed like the fields above: nomeBeneficiario gets 300 against 6 for
        // subvencao.
        int[] fieldTab = new int[]{6, 11, 50, 300, 15, 13, 13};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Only valorPrevisto is totalled; valorLiberado is listed but not summed.
        reportParam.setSumFields("valorPrevisto");
        // The exporter calls this with its own page requests. Each page is fetched through the
        // same service query as the listing endpoint, using these params, beginning from the
        // pageable set below.
        reportParam.setPageSupplier(pageRequest -> service.findSubvencoes(params, pageRequest));

        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export type comes from the exportType field of the bound params.
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    /**
     * Overwrites both fields unconditionally. Callers choose the precedence beforehand by passing
     * the exercicio value already picked.
     */
    private void setEntidadeExercicio(SubvencaoParams params, Long entidade, Long exercicio) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
    }
}
