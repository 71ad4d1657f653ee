/*
 * Serves the /empenhos GET endpoints. List, totals and per-empenho detail queries are bound from
 * EmpenhoParams and handed to EmpenhoService. A nota de empenho is written as a PDF straight into
 * the response. Two report exports fill a ReportParam with headers, field names, column widths and
 * a page-supplier lambda, then pass it to BaseExport to render. Because each supplier closes over
 * the request's params, every page it fetches uses the same filter. The entity repository and
 * entity service are used only by the empenho report, to resolve the entity whose name heads it.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.contabilidade.client.dto.EmpenhoPorLicitacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoExportDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLinksDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRestosAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRetencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpenhoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.report.ReportUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/empenhos")
@AllArgsConstructor
@Tag(name = "empenhos-resource", description = "Empenhos do exercício.")
public class EmpenhoResource {

    /**
     * Source of all data returned here, both for the direct endpoints and for the export page
     * suppliers.
     */
    private final EmpenhoService empenhoService;

    /**
     * Renders a filled ReportParam into the requested format; both report endpoints return its
     * result.
     */
    private final BaseExport baseExport;

    /**
     * Used only in getEmpenhosExport, to reload the selected entity by id before reading its name.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    /**
     * Used only in getEmpenhosExport, to turn params.getEntidade() into the selected Entidade.
     */
    private final EntidadeContabilidadeService entidadeService;

    /**
     * Page size forced on the empenho report, whatever size the client asked for.
     */
    private static final int MAX_PAGE_SIZE = 100;

    @GetMapping("/lista")
    public Page<EmpenhosListaDTO> getEmpenhos(Pageable pageable, EmpenhoParams params) {
        return empenhoService.getEmpenhosSearch(pageable, params);
    }

    @GetMapping("/lista/sem-exercicio")
    public Page<EmpenhosListaDTO> getEmpenhosSemExercicio(Pageable pageable, EmpenhoParams params) {
        return empenhoService.getEmpenhosSearchSemExercicio(pageable, params);
    }

    @GetMapping("/totais-sem-exercicio/{licitacaoId}")
    public EmpenhoPorLicitacaoDTO getTotaisSemExercicio(@PathVariable(name = "licitacaoId") UUID licitacaoId) {
        return empenhoService.getTotaisByLicitacaoId(licitacaoId);
    }

    @GetMapping("/report")
    public ModelAndView getEmpenhosExport(HttpServletRequest request, HttpServletResponse response,
                                          Pageable pageable, EmpenhoParams params) throws Throwable {

        // The lookup runs in two steps: the service picks the selected entity from the id in
        // params, then the repository reloads it by its own id. A null id in params skips both
        // lookups.
        Entidade entidadeSelecionada = params.getEntidade() == null ? null : entidadeService.getEntidadeSelecionada(params.getEntidade());
        Entidade entidade = entidadeSelecionada == null ? null : entidadeRepository.findOne(entidadeSelecionada.getId());
        // A null at any step ends in 404. Returning null after sendError leaves Spring nothing to
        // render, because sendError has already committed the error response.
        if (entidade == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<EmpenhoExportDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidade.getNome());
        reportParam.setReportTitle("Listagem de Empenhos");
        reportParam.setClazzDTO(EmpenhoExportDTO.class);
        // The header list, field list, percentage widths and tab widths are matched by position
        // and each has 11 entries. Adding a column means adding one entry to all four at the same
        // index.
        reportParam.setHeaderFields("Entidade,Empenho/Exercicio,Data,Fornecedor,Historico/Justificativa,Valor Empenho,Valor Anulado," +
                "Valor Liquidado,Valor Retido,Valor Pago,A Pagar");
        reportParam.setFields("entidade,empenhoExercicio,data,nome,historico,valorEmpenhado,valorAnulado,valorLiquidado,valorRetido,valorPago,valorAPagar");
        // Relative widths: historico gets 1.8, twice the 0.9 of most columns, and the supplier
        // name gets 1.
        float[] fieldsPerc = new float[]{0.9f,0.9f,0.9f,1f,1.8f,0.9f,0.9f,0.9f,0.9f,0.9f,0.9f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = new int[]{10,10,11,50,300,15,15,15,15,15,15};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Only the six monetary columns are summed, and each name must also appear in the field
        // list.
        reportParam.setSumFields("valorEmpenhado,valorAnulado,valorLiquidado,valorRetido,valorPago,valorAPagar");
        // The lambda captures params, so every page the exporter requests is filtered like the
        // original request; only the page request varies.
        reportParam.setPageSupplier(pageRequest -> empenhoService.getEmpenhosExport(pageRequest, params));
        // Only the client's sort survives. For example, page=3&size=20&sort=data,desc becomes page
        // 0, size 100, sorted by data descending.
        reportParam.setInitialPageable(PageRequest.of(0, MAX_PAGE_SIZE, pageable.getSort()));
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export format comes from params rather than from a separate request parameter.
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    @GetMapping("/totais")
    public EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params) {
        return empenhoService.getEmpenhosTotal(params);
    }

    @GetMapping("/detalhe")
    public EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalhe(params);
    }

    @GetMapping("/detalhe/itens")
    public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheItens(params);
    }

    @GetMapping("/detalhe/anulacoes")
    public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheAnulacao(params);
    }

    @GetMapping("/detalhe/liquidacoes")
    public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheLiquidacao(params);
    }

    @GetMapping("/detalhe/liquidacoesdocumentos")
    public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheDocumentos(params);
    }

    @GetMapping("/detalhe/pagamentos")
    public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamentos(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalhePagamento(params);
    }

    @GetMapping("/detalhe/retencoes")
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencoes(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheRetencao(params);
    }

    @GetMapping("/detalhe/movimentacao")
    public Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheMovimentacao(pageable, params);
    }

    @GetMapping("/detalhe/anexos")
    public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheAnexos(params);
    }

    @GetMapping("/detalhe/item")
    public EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheItem(params);
    }

    @GetMapping("/detalhe/links")
    public List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheLinks(params);
    }

    @GetMapping("/detalhe/em-liquidacao")
    public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
        return empenhoService.getEmpenhoDetalheEmLiquidacao(params);
    }

    @GetMapping("/nota-empenho")
    public void getNotaEmpenho(HttpServletResponse response, EmpenhoParams params) throws IOException {
        ReportUtils.writePdfToResponse(response, empenhoService.gerarRelatorioPdf(params), "Nota-Empenho.pdf");
    }

    @GetMapping("/restos-a-pagar")
    public Page<EmpenhoRestosAPagarDTO> getRestosAPagar(Pageable pageable, EmpenhoParams params) {
        return empenhoService.getEmpenhoRestosAPagar(pageable, params);
    }

    @GetMapping("/restos-a-pagar/report")
    public ModelAndView getRestosAPagarExport(HttpServletRequest request, HttpServletResponse response,
                                              Pageable pageable, EmpenhoParams params) throws Throwable {

        // No entity name or sum fields are set for this report, unlike the empenho export.
        ReportParam<EmpenhoRestosAPagarDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle("Listagem de Restos a Pagar");
        reportParam.setClazzDTO(EmpenhoRestosAPagarDTO.class);
        // tipoPesquisa is required here because it is dereferenced without a null check. The match
        // ignores case, so "processados" also selects the 7-column layout, and any other value
        // selects the 8-column one.
        if (params.getTipoPesquisa().equalsIgnoreCase("Processados")) {
            // Seven entries each in headers, fields, percentage widths and tab widths, matched by
            // position; the amounts come from the proc-side fields.
            reportParam.setHeaderFields("Empenho,Data,Fonte de Recursos,Fornecedor,Valor Inscrito,Valor Cancelado,Valor Pago");
            reportParam.setFields("empenhoExercicio,dataEmissao,descricaoFonte,cnpjNome,proc,canceladoProc,pagoProc");
            float[] fieldsPerc = new float[]{0.6f, 0.6f, 1.2f, 2f, 0.8f, 0.8f, 0.8f};
            int[] fieldTab = new int[]{60, 60, 120, 200, 80, 80, 80};
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            reportParam.setWidthsFieldsTab(fieldTab);
        } else {
            // Eight entries each. The extra Valor Liquidado column reads liquidado, and the other
            // amounts come from the aproc-side fields instead of the proc-side ones.
            reportParam.setHeaderFields("Empenho,Data,Fonte de Recursos,Fornecedor,Valor Inscrito,Valor Liquidado,Valor Cancelado,Valor Pago");
            reportParam.setFields("empenhoExercicio,dataEmissao,descricaoFonte,cnpjNome,aproc,liquidado,canceladoAProc,pagoAProc");
            float[] fieldsPerc = new float[]{0.6f, 0.6f, 1.2f, 2f, 0.8f, 0.8f, 0.8f, 0.8f};
            int[] fieldTab = new int[]{60, 60, 120, 200, 80, 80, 80, 80};
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            reportParam.setWidthsFieldsTab(fieldTab);
        }

        // Captures params like the empenho export, so the chosen tipoPesquisa filters every page
        // the exporter fetches.
        reportParam.setPageSupplier(pageRequest -> empenhoService.getEmpenhoRestosAPagar(pageRequest, params));
        // Unlike the empenho export, this keeps the client's page size and sort; the exporter starts
        // at page 0.
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }
}
