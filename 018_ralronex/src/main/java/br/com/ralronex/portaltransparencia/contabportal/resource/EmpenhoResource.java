/*
 * Exposes read-only GET endpoints over empenho data. Most endpoints bind query parameters into
 * EmpenhoParams (plus Spring's Pageable where paging applies), hand them to EmpenhoService and
 * return its result as JSON. The two report endpoints instead fill a ReportParam with columns,
 * widths and summed fields, and BaseExport renders it in the format named by exportType. Totals
 * come either from the service or, for the sem-exercicio search, from summing an unpaged fetch in
 * memory. The nota endpoint writes a service-generated PDF straight to the response.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/empenhos")
@AllArgsConstructor
public class EmpenhoResource {

    private final EmpenhoService empenhoService;
    private final BaseExport baseExport;
    private final RalronexProperties ralronexProperties;
    /**
     * Together with entidadeService, this is used only by getEmpenhosExport, to resolve the entity
     * whose name heads that report.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final EntidadeContabilidadeService entidadeService;

    @GetMapping("/lista")
    public Page<EmpenhosListaDTO> getEmpenhos(Pageable pageable, EmpenhoParams params) {

        return this.empenhoService.getEmpenhosSearch(pageable, params);
    }

    /**
     * Endpoint que consulta os empenhos sem exercicio
     *
     * @param params   os filtros para a consulta
     * @return pagina com a lista de empenhos sem exercicio
     */
    @GetMapping("/lista/sem-exercicio")
    public Page<EmpenhosListaDTO> getEmpenhosSemExercicio(Pageable pageable, EmpenhoParams params) {
        return empenhoService.getEmpenhosSearchSemExercicio(pageable, params);
    }

    /**
     * Endpoint que realiza o reduce de todos os empenhos sem exercicio encontrados para os filtros informados
     *
     * @param params   os filtros para consulta
     * @return DTO que consta os totais dos somatorios dos empenhos.
     */
    @GetMapping("/totais-sem-exercicio")
    public EmpenhosListaDTO getTotaisSemExercicio(Pageable pageable, EmpenhoParams params) {
        // Page 0 with size Integer.MAX_VALUE asks for every match in a single page, so the sum
        // below covers the whole filtered set rather than one screen of it.
        Pageable pageableComTamanhoFixo = PageRequest.of(0, Integer.MAX_VALUE);
        // The six zero amounts seed the accumulator, so an empty search yields a DTO with every
        // total at zero rather than null.
        BigDecimal valorZero = BigDecimal.ZERO;
        // Cria o objeto inicial
        EmpenhosListaDTO valoresIniciais = new EmpenhosListaDTO(valorZero, valorZero, valorZero, valorZero, valorZero, valorZero);

        // The page is collected to a List before reducing; only the six money fields of each
        // element are read.
        List<EmpenhosListaDTO> empenhoList = empenhoService.getEmpenhosSearchSemExercicio(pageableComTamanhoFixo, params).stream().toList();

        // This is a sequential reduce that mutates and returns the same seed object at every step,
        // so the seed ends up holding the totals. A null amount on any row makes BigDecimal.add
        // throw NullPointerException. For example, two rows with valorPago 10.00 and 2.50 give a
        // valorPago of 12.50.
        return empenhoList.stream().reduce(valoresIniciais, (valoresAcumulados, empenho) -> {
            // Atualiza os valores no objeto acumulador
            valoresAcumulados.setValorAnulado(valoresAcumulados.getValorAnulado().add(empenho.getValorAnulado()));
            valoresAcumulados.setValorAPagar(valoresAcumulados.getValorAPagar().add(empenho.getValorAPagar()));
            valoresAcumulados.setValorEmpenhado(valoresAcumulados.getValorEmpenhado().add(empenho.getValorEmpenhado()));
            valoresAcumulados.setValorLiquidado(valoresAcumulados.getValorLiquidado().add(empenho.getValorLiquidado()));
            valoresAcumulados.setValorPago(valoresAcumulados.getValorPago().add(empenho.getValorPago()));
            valoresAcumulados.setValorRetido(valoresAcumulados.getValorRetido().add(empenho.getValorRetido()));
            return valoresAcumulados;
        });
    }

    @GetMapping("/report")
    public ModelAndView getEmpenhosExport(HttpServletRequest request,
                                          HttpServletResponse response,
                                          final Pageable pageable,
                                          final EmpenhoParams params) throws Throwable {
        // The client's page number and size are dropped but its sort is kept: this requests page 0
        // with the configured maximoRegistros as the size. If that limit is 5000 and 7000 rows
        // match, only the first 5000 in sort order are exported.
        Pageable pageRequest = PageRequest.of(0, this.ralronexProperties.getReport().getMaximoRegistros(), pageable.getSort());
        final Page<EmpenhosListaDTO> page = this.empenhoService.getEmpenhosSearch(pageRequest, params);
        // Resolves the selected entity from the entidade filter, then reloads it by id to read the
        // name printed in the report header.
        final Entidade entidade = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId());

        ReportParam<EmpenhosListaDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidade.getNome());
        reportParam.setReportTitle("Listagem de Empenhos");
        reportParam.setClazzDTO(EmpenhosListaDTO.class);
        // The header, field, percentage-width and tab-width lists all have 11 entries in the same
        // order, and position n in each describes column n. Adding a column therefore means
        // extending all four.
        reportParam.setHeaderFields("Entidade,Empenho/Exercicio,Data,Fornecedor,Historico/Justificativa,Valor Empenho,Valor Anulado,Valor Liquidado,Valor Retido,Valor Pago,A Pagar");
        reportParam.setFields("entidade,empenhoExercicio,data,nome,historico,valorEmpenhado,valorAnulado,valorLiquidado,valorRetido,valorPago,valorAPagar");
        float[] fieldsPerc = {0.9f, 0.9f, 0.9f, 1.0f, 1.8f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {10, 10, 11, 50, 300, 15, 15, 15, 15, 15, 15};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Lists the six money columns to total; each of them also appears in the fields list
        // above.
        reportParam.setSumFields("valorEmpenhado,valorAnulado,valorLiquidado,valorRetido,valorPago,valorAPagar");
        reportParam.setPage(page);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return this.baseExport.toExport(reportParam);
    }

    @GetMapping("/totais")
    public EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params) {
        // These totals come from the service for the given filters, unlike /totais-sem-exercicio,
        // which sums the rows inside this class.
        return this.empenhoService.getEmpenhosTotal(params);
    }

    /**
     * Each /detalhe endpoint returns one facet of the empenho selected by the same EmpenhoParams.
     * Only movimentacao is paged; the others return a full list or a single object.
     */
    @GetMapping("/detalhe")
    public EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalhe(params);
    }

    @GetMapping("/detalhe/itens")
    public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheItens(params);
    }

    @GetMapping("/detalhe/anulacoes")
    public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheAnulacao(params);
    }

    @GetMapping("/detalhe/liquidacoes")
    public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheLiquidacao(params);
    }

    @GetMapping("/detalhe/liquidacoesdocumentos")
    public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheDocumentos(params);
    }

    @GetMapping("/detalhe/pagamentos")
    public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamentos(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalhePagamento(params);
    }

    @GetMapping("/detalhe/retencoes")
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencoes(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheRetencao(params);
    }

    @GetMapping("/detalhe/movimentacao")
    public Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheMovimentacao(pageable, params);
    }

    @GetMapping("/detalhe/anexos")
    public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheAnexos(params);
    }

    @GetMapping("/detalhe/item")
    public EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheItem(params);
    }

    @GetMapping("/detalhe/links")
    public List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheLinks(params);
    }

    @GetMapping("/detalhe/em-liquidacao")
    public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
        return this.empenhoService.getEmpenhoDetalheEmLiquidacao(params);
    }

    @GetMapping("/nota-empenho")
    public void getNotaEmpenho(HttpServletResponse response, EmpenhoParams params) throws IOException {
        // Writes the PDF bytes produced by the service directly to the response under the name
        // Nota-Empenho.pdf. The method returns void, so no view or JSON body follows.
        ReportUtils.writePdfToResponse(response, empenhoService.gerarRelatorioPdf(params), "Nota-Empenho.pdf");
    }

    @GetMapping("/restos-a-pagar")
    public Page<EmpenhoRestosAPagarDTO> getRestosAPagar(final Pageable pageable, final EmpenhoParams params) {
        return this.empenhoService.getEmpenhoRestosAPagar(pageable, params);
    }

    @GetMapping("/restos-a-pagar/report")
    public ModelAndView getRestosAPagarExport(HttpServletRequest request, HttpServletResponse response, final Pageable pageable, final EmpenhoParams params) throws Throwable {
        // As in the empenho report, this requests page 0 with maximoRegistros rows and keeps only
        // the client's sort.
        Pageable pageRequest =
            PageRequest.of(0, this.ralronexProperties.getReport().getMaximoRegistros(), pageable.getSort());

        final Page<EmpenhoRestosAPagarDTO> page = this.empenhoService.getEmpenhoRestosAPagar(pageRequest, params);

        ReportParam<EmpenhoRestosAPagarDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle("Listagem de Restos a Pagar");
        reportParam.setClazzDTO(EmpenhoRestosAPagarDTO.class);
        // tipoPesquisa chooses the column set and must be present, because calling
        // equalsIgnoreCase on null throws. "Processados" in any letter case gives seven columns
        // built from the proc fields. Any other value gives eight columns built from the aproc
        // fields plus liquidado.
        if (params.getTipoPesquisa().equalsIgnoreCase("Processados")) {
            reportParam.setHeaderFields(
                "Empenho,Data,Fonte de Recursos,Fornecedor,Valor Inscrito,Valor Cancelado,Valor Pago");
            reportParam.setFields(
                "empenhoExercicio,dataEmissao,descricaoFonte,cnpjNome,proc,canceladoProc,pagoProc");
            // These seven width entries line up, in order, with the seven headers above.
            float[] fieldsPerc = {0.6f, 0.6f, 1.2f, 2f, 0.8f, 0.8f, 0.8f};
            int[] fieldTab = {60, 60, 120, 200, 80, 80, 80};
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            reportParam.setWidthsFieldsTab(fieldTab);
        } else {
            reportParam.setHeaderFields(
                "Empenho,Data,Fonte de Recursos,Fornecedor,Valor Inscrito,Valor Liquidado,Valor Cancelado,Valor Pago");
            reportParam.setFields(
                "empenhoExercicio,dataEmissao,descricaoFonte,cnpjNome,aproc,liquidado,canceladoAProc,pagoAProc");
            // These eight width entries match the eight headers, including Valor Liquidado.
            float[] fieldsPerc = {0.6f, 0.6f, 1.2f, 2f, 0.8f, 0.8f, 0.8f, 0.8f};
            int[] fieldTab = {60, 60, 120, 200, 80, 80, 80, 80};
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            reportParam.setWidthsFieldsTab(fieldTab);
        }
        reportParam.setPage(page);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return this.baseExport.toExport(reportParam);
    }

}
