/*
 * Serves direct purchases over HTTP GET, either grouped by supplier or listed item by item, as
 * pages of JSON or as exported reports. Supplier queries go to ComprasDiretaService, while item
 * queries go to EmpenhoService. Before an item query runs, month-range date conditions may be
 * added to the params' search text. The report endpoints load the entity so its name can appear in
 * the report header, and answer 404 when the entity is missing. They then fill a ReportParam whose
 * page supplier repeats the same service query for any Pageable it receives, and pass it to
 * BaseExport.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.utils.StringUtils;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaFornecedorDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ComprasDiretaService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpenhoService;
import br.com.ralronex.portaltransparencia.web.rest.params.ComprasDiretaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.time.LocalDate;
import java.util.Objects;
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
@RequestMapping("/api/compras-direta")
public class ComprasDiretaResource {

    /**
     * Injected once through the constructor: supplier endpoints use comprasDiretaService, item
     * endpoints use empenhoService, and only the report endpoints use baseExport and
     * entidadeRepository.
     */
    private final ComprasDiretaService comprasDiretaService;
    private final EmpenhoService empenhoService;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public ComprasDiretaResource(ComprasDiretaService comprasDiretaService, EmpenhoService empenhoService,
                                 BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
        this.comprasDiretaService = comprasDiretaService;
        this.empenhoService = empenhoService;
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
    }

    @GetMapping("/fornecedor")
    public ResponseEntity<Page<ComprasDiretaFornecedorDTO>> getComprasDiretasPorFornecedor(Pageable pageable, ComprasDiretaParams params) {
        // The service's page is returned unchanged in a 200 response; paging and sorting come from
        // the bound Pageable.
        return ResponseEntity.ok(comprasDiretaService.getFornecedores(pageable, params));
    }

    /**
     * Overloads the item report method of the same name; the two are told apart by route and by
     * the params type bound from the query string.
     */
    @GetMapping("/fornecedor/report")
    public ModelAndView getCompraDiretaExport(Pageable pageable,
                                              HttpServletRequest request, HttpServletResponse response,
                                              ComprasDiretaParams params) throws Throwable {
        // The entity is loaded only to print its name in the report header. A missing or unknown
        // entity answers 404 before any export starts.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<ComprasDiretaFornecedorDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Compras Direta por Fornecedores");
        reportParam.setClazzDTO(ComprasDiretaFornecedorDTO.class);
        // The header labels and the field names match by position, and the two width arrays below
        // also have eight entries in the same order. Adding a column means extending all four
        // together.
        reportParam.setHeaderFields("Nome,CNPJ/CPF,Empenhado,Anulado,Liquidado,Retido,Pago,A Pagar");
        reportParam.setFields("nome,cnpjCpf,empenhado,anulado,liquidado,retido,pago,aPagar");
        // The eight weights add up to 10.0, so the supplier name column gets 2.1 of that total,
        // the widest share.
        float[] fieldsPerc = {2.1f, 1.3f, 1.2f, 1f, 1.1f, 1.1f, 1.1f, 1.1f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {100, 20, 20, 20, 20, 20, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The lambda captures params, so every page the exporter fetches uses the same supplier
        // filter as the first page.
        reportParam.setPageSupplier(pageRequest -> comprasDiretaService.getFornecedores(pageRequest, params));
        reportParam.setInitialPageable(pageable);
        // Only the six money columns are summed; nome and cnpjCpf are left out.
        reportParam.setSumFields("empenhado,anulado,liquidado,retido,pago,aPagar");
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    @GetMapping("/fornecedor/totais")
    public ComprasDiretaFornecedorDTO getFornecedoresTotais(ComprasDiretaParams params) {
        // Returns one DTO with the totals for the same filter, with no paging.
        return comprasDiretaService.getFornecedoresTotais(params);
    }

    @GetMapping("/itens")
    public ResponseEntity<Page<ComprasDiretaDTO>> getComprasDiretasPorItens(Pageable pageable, @RequestHeader(value = "entidade") Long entidade,
                                                                            @RequestHeader(value = "exercicio") Long exercicio, EmpenhoParams params) {
        // The required entidade and exercicio headers overwrite whatever the binder put into
        // params; if either header is missing, Spring rejects the request before this method runs.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        // A null comprasDireta counts as false, so the month filter is added only when the flag is
        // explicitly true.
        if (Optional.ofNullable(params.getComprasDireta()).orElse(Boolean.FALSE)) {
            montaFiltroPorMes(params);
        }
        return ResponseEntity.ok(empenhoService.getComprasDiretaItensEmpenho(pageable, params));
    }

    @GetMapping("/itens/report")
    public ModelAndView getCompraDiretaExport(Pageable pageable, HttpServletRequest request,
                                              HttpServletResponse response, EmpenhoParams params) throws Throwable {
        // Unlike the /itens endpoint, entidade and exercicio come from query parameters here, not
        // headers, so exercicio must be in the query when month filters are used.
        Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<ComprasDiretaDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Compras Diretas por Itens");
        reportParam.setClazzDTO(ComprasDiretaDTO.class);
        // Ten header labels match, in order, the ten field names and the ten entries of each width
        // array; no sum fields are set for this report.
        reportParam.setHeaderFields("Empenho,Exercicio,Data,Processo,Cnpj,Fornecedor,Item,Qtde,Valor Unitário, Valor Total");
        reportParam.setFields("empenho,exercicio,data,numeroProcesso,cnpj,fornecedor,item,quantidade,valorUnitario,valorTotal");
        float[] fieldsPerc = {0.5f, 0.5f, 1f, 0.5f, 1f, 2f, 2f, 0.5f, 1f, 1f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {15, 15, 15, 15, 15, 50, 50, 15, 15, 15};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The filter is appended before the page supplier is built, so every page query sees the
        // extended search text.
        if (Optional.ofNullable(params.getComprasDireta()).orElse(Boolean.FALSE)) {
            montaFiltroPorMes(params);
        }
        reportParam.setPageSupplier(pageRequest -> empenhoService.getComprasDiretaItensEmpenho(pageRequest, params));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    /**
     * Mutates params by appending date conditions to its search text; running it twice on the same
     * params would append them twice. It needs exercicio to be set whenever any month field is
     * present.
     */
    private void montaFiltroPorMes(EmpenhoParams params) {
        StringBuilder filtro = new StringBuilder();
        if (Objects.nonNull(params.getMesInicialMov())) {
            // The start month always begins on day 01 of the fiscal year.
            filtro.append(String.format(" and fichasEmpenho.id.data>='%s-%s-01'",
                params.getExercicio(),
                StringUtils.getStringNumeroMes(params.getMesInicialMov())));
        }

        if (Objects.nonNull(params.getMesFinalMov())) {
            // lengthOfMonth gives the last day of the end month: for month 2 it is 29 in a leap
            // year and 28 otherwise. A month outside 1 to 12 makes LocalDate.of throw
            // DateTimeException.
            int fimMes = LocalDate.of(params.getExercicio().intValue(), params.getMesFinalMov().intValue(), 1).lengthOfMonth();
            filtro.append(String.format(" and fichasEmpenho.id.data<='%s-%s-%s'",
                params.getExercicio(),
                StringUtils.getStringNumeroMes(params.getMesFinalMov()),
                fimMes));
        }

        // Unlike the movement range, where each end is added on its own, the issue-date range is
        // added only when both months are present. It filters on data rather than
        // fichasEmpenho.id.data.
        if (Objects.nonNull(params.getMesInicialEmissao()) && Objects.nonNull(params.getMesFinalEmissao())) {
            int fimMes = LocalDate.of(params.getExercicio().intValue(), params.getMesFinalEmissao().intValue(), 1).lengthOfMonth();
            filtro.append(String.format(" and data>='%s-%s-01' and data<='%s-%s-%s'",
                    params.getExercicio(),
                    StringUtils.getStringNumeroMes(params.getMesInicialEmissao()),
                    params.getExercicio(),
                    StringUtils.getStringNumeroMes(params.getMesFinalEmissao()),
                    fimMes
                )
            );
        }

        // The conditions start with " and", so they are appended after the existing search text.
        params.setSearch(params.getSearch() + filtro.toString());
    }

}
