/*
 * Serves suspended suppliers under /api/pessoaadm as a paged JSON query and as a report export.
 * Both paths call PessoaAdmService.findPessoasAdm with a validated FindPessoaAdmParams. The export
 * reruns that query on one capped page, adds the entity name when an entity id is passed, and
 * hands a five-column ReportParam to BaseExport.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.PessoaAdmService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/pessoaadm")
public class PessoaAdmResource {

    private final PessoaAdmService pessoaAdmService;

    private final EntidadeContabilidadeRepository entidadeRepository;

    private final BaseExport baseExport;

    private final RalronexProperties ralronexProperties;

    public PessoaAdmResource(PessoaAdmService pessoaAdmService, EntidadeContabilidadeRepository entidadeRepository, BaseExport baseExport, RalronexProperties ralronexProperties) {
        this.pessoaAdmService = pessoaAdmService;
        this.entidadeRepository = entidadeRepository;
        this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
    }

    /**
     * Package-private, yet still mapped as a handler. The client's Pageable passes through
     * unchanged.
     */
    @GetMapping
    ResponseEntity<Page<PessoaAdmDTO>> findPessoasAdm(@Valid FindPessoaAdmParams params, Pageable pageable) {
        return ResponseEntity.ok(pessoaAdmService.findPessoasAdm(params, pageable));
    }

    /**
     * The entity id here is a separate optional request parameter, not read from params, and it
     * only sets the report's entity name.
     */
    @GetMapping(value = "/report")
    public ModelAndView findAllExport(HttpServletRequest request, HttpServletResponse response,
                                      @RequestParam(required = false) Long entidade,
                                      @Valid FindPessoaAdmParams params,
                                      Pageable pageable) throws Throwable {
        // Page 0 is sized by the configured maximum and keeps the client's sort, so at most that
        // many suppliers are exported whatever page size was requested. A configured maximum below
        // 1 makes PageRequest.of throw.
        PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(), pageable.getSort());
        Page<PessoaAdmDTO> page = pessoaAdmService.findPessoasAdm(params, pageRequest);
        ReportParam<PessoaAdmDTO> reportParam = new ReportParam<>();

        // An absent id, or one with no matching row, leaves the entity name unset.
        if (Objects.nonNull(entidade)) {
            Optional<Entidade> entidadeObj = entidadeRepository.findById(entidade);
            entidadeObj.ifPresent(entidadeAux -> reportParam.setNomeEntidade(entidadeAux.getNome()));
        }

        reportParam.setReportTitle("Fornecedores Suspensos");

        reportParam.setClazzDTO(PessoaAdmDTO.class);
        // The five labels pair by position with the five field names and the five entries in each
        // width array. Name, document and remarks get 1.8 and 100; the two suspension dates get
        // 0.7 and 15.
        String headerFields = "Nome, CNPJ/CPF, Dt. Início Suspensão, Dt. Final Suspensão, Observação";
        String fields = "nome,cnpjCpf,dataIniSuspensao,dataFinSuspensao,observacao";
        float[] fieldsPerc = { 1.8f, 1.8f, .7f, .7f, 1.8f };
        int[] fieldTab = { 100, 100, 15, 15, 100 };

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(page);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);

    }

}
