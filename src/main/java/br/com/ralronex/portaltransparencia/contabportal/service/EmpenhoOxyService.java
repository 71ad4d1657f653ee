/*
 * Serves the transparency portal's empenho queries by calling remote Feign clients for accounting,
 * budget, files and the portal service, and mapping their responses into portal DTOs. Search-style
 * listings go through findEmpenhosOxy or findEmpenhosOxySemExercicio, which reach the remote side
 * only when the params carry a non-empty search. Their results are rewrapped in a PageImpl that
 * keeps the caller's pageable and the remote total. Detail methods look an empenho up by entidade,
 * exercício and number, and several flatten each liquidação's retenções or documents into one
 * list. The PDF path fills a compiled Jasper template with one report record plus entity header
 * parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.AnulacaoEmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.ArquivoFeignClient;
import br.com.ralronex.contabilidade.client.EmLiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoPortalFeignClient;
import br.com.ralronex.contabilidade.client.LiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.PagamentoFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoPorLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoPortalDadosRelatorioDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoValoresDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.orcamento.client.CadastrosFeignClient;
import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoExportDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLinksDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoReportDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRestosAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRetencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.ComprasDiretaToDTO;
import br.com.ralronex.portaltransparencia.contabportal.utils.EmpenhoOxyUtils;
import br.com.ralronex.portaltransparencia.report.EmpenhoReport;
import br.com.ralronex.portaltransparencia.report.ReportUtils;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;

import com.google.common.base.Strings;

import feign.FeignException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Lombok builds a constructor taking every final field below in declaration order, which is how
 * all nine clients and services are injected.
 */
@RequiredArgsConstructor
@Slf4j
public class EmpenhoOxyService implements EmpenhoService {

    /**
     * Levels passed to EmpenhoOxyUtils.getDescricaoByNivel to pick the desdobramento (5) and
     * subdesdobramento (6) descriptions out of the same despesa list.
     */
    private static final int NIVEL_DESDOBRAMENTO = 5;
    private static final int NIVEL_SUBDESDOBRAMENTO = 6;

    /**
     * Matched as a substring of a FeignException message in getTotaisByLicitacaoId, to tell a
     * missing licitação apart from other remote failures.
     */
    private static final String LICITACAO_NAO_ENCONTRADA = "Licitação não encontrada";

    /**
     * Despite the constant name, this points at the compiled .jasper file, which gerarRelatorio
     * loads again on every call.
     */
    public static final String JRXML = "classpath:reports/nota_empenho_oxy.jasper";

    private final EmpenhoFeignClient empenhoFeignClient;
    private final AnulacaoEmpenhoFeignClient anulacaoEmpenhoFeignClient;
    private final LiquidacaoFeignClient liquidacaoFeignClient;
    private final PagamentoFeignClient pagamentoFeignClient;
    private final CadastrosFeignClient orcamentoFeignClient;
    private final EmLiquidacaoFeignClient emLiquidacaoFeignClient;
    private final EntidadeContabilidadeService entidadeService;
    private final ArquivoFeignClient arquivoFeignClient;
    private final EmpenhoPortalFeignClient empenhoPortalFeignClient;

    @Override
    public Page<EmpenhosListaDTO> getEmpenhosSearch(Pageable pageable, EmpenhoParams params) {
        // With an empty search no remote call is made, and the content and total come from a
        // default-constructed EloPage.
        EloPage<EmpenhoDTO> empenhos = findEmpenhosOxy(pageable, params);
        // The page keeps the caller's pageable but takes its total from the remote result, so page
        // counts reflect the remote match count rather than this list's size.
        return new PageImpl<>(empenhos.getContent().stream()
            .map(EmpenhosListaDTO::new).collect(Collectors.toList()), pageable, empenhos.getTotalElements());

    }

    @Override
    public Page<EmpenhoExportDTO> getEmpenhosExport(Pageable pageable, EmpenhoParams params) {
        // Unlike the search listing, this calls the portal client even when the search text is
        // empty, using the same search, sort and parameter translations.
        EloPage<EmpenhoPortalDadosRelatorioDTO> empenhos = empenhoPortalFeignClient.findDadosRelatorio(EmpenhoOxyUtils.translateSearchToOxy(params), EmpenhoOxyUtils.translateSortToOxy(pageable), EmpenhoOxyUtils.translateParams(params));
        return new PageImpl<>(empenhos.getContent().stream()
            .map(EmpenhoExportDTO::new).collect(Collectors.toList()), pageable, empenhos.getTotalElements());
    }

    @Override

    public EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params) {
        // Totals are fetched only for a non-empty search; otherwise six zeros are returned,
        // matching the empty search listing.
        if (!Strings.isNullOrEmpty(params.getSearch())) {
            EmpenhoSaldoValoresDTO total = empenhoFeignClient.getTotal(EmpenhoOxyUtils.translateSearchToOxy(params),
                EmpenhoOxyUtils.translateParams(params)).getMovimentoAtePeriodo();
            // The constructor is positional: empenhado, anulado, liquidação, retido, pago and a
            // pagar must stay in this order to land in the right columns.
            return new EmpenhosListaDTO(total.getEmpenhado(), total.getSaldoAnulado(), total.getSaldoLiquidacao(),
                total.getSaldoRetido(), total.getSaldoPago(), total.getEmpenhoPagar());
        }
        return new EmpenhosListaDTO(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, BigDecimal.ZERO);
    }


    @Override
    public br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {

        // Exercício and entidade go into the request context before the lookup below, which reads
        // the exercício header value; each key is set only when the param is non-null.
        Optional.ofNullable(params.getExercicio())
            .ifPresent(exercicio -> ContextHolder.setKeyValue("EXERCICIO", exercicio.toString()));
        Optional.ofNullable(params.getEntidade())
            .ifPresent(entidade -> ContextHolder.setKeyValue("ENTIDADE", entidade.toString()));

        // The exercício is passed twice: once as the header value converted to long, and once from
        // the params.
        br.com.ralronex.contabilidade.client.dto.EmpenhoDTO empenho =
            empenhoFeignClient.findByNumeroEmpenho(params.getEntidade(), ContextHolder.getHeaderValueExercicio().longValue(),
                params.getEmpenho(), params.getExercicio());

        br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO empenhoDTO =
            new br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO(empenho);

        // Budget despesas matching the empenho's despesa are fetched once and then searched twice,
        // by level, for the two descriptions.
        List<DespesaPadraoTCEDTO> despesas = orcamentoFeignClient
            .findDespesasTCEDTO(EmpenhoOxyUtils.buildSearchDespesa(empenho.getDespesa()), params.getEntidade(), params.getExercicio());

        empenhoDTO.setDescricaoDesdobramento(EmpenhoOxyUtils.getDescricaoByNivel(despesas, empenhoDTO.getDesdobraDesp(),
            NIVEL_DESDOBRAMENTO));
        empenhoDTO.setDescricaoSubDesdobramento(EmpenhoOxyUtils.getDescricaoByNivel(despesas,
            empenhoDTO.getSubDesdobramento(), NIVEL_SUBDESDOBRAMENTO));
        return empenhoDTO;
    }

    @Override
    public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
        br.com.ralronex.contabilidade.client.dto.EmpenhoDTO empenho =
            empenhoFeignClient.findByNumeroEmpenho(params.getEntidade(), ContextHolder.getHeaderValueExercicio().longValue(),
                params.getEmpenho(), params.getExercicio());

        // Each empenho item maps to exactly one DTO, in the order the remote service returned
        // them.
        return empenho.getItensEmpenho().stream().map(EmpenhoItensDTO::new).collect(Collectors.toList());
    }

    @Override
    public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
        return anulacaoEmpenhoFeignClient.findAllAnulacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(),
            params.getEmpenho()).stream().map(EmpenhoAnulacaoDTO::new).collect(Collectors.toList());
    }

    @Override
    public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
        return liquidacaoFeignClient.findAllLiquidacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(),
            params.getEmpenho()).stream().map(EmpenhoLiquidacaoDTO::new).collect(Collectors.toList());
    }

    @Override
    public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params) {
        return pagamentoFeignClient.findAllPagamentosByNumeroEmpenho(params.getEntidade(), params.getExercicio(),
            params.getEmpenho()).stream().map(EmpenhoPagamentoDTO::new).collect(Collectors.toList());
    }

    @Override
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params) {
        List<EmpenhoRetencaoDTO> retencoes = new ArrayList<>();

        // Each retenção of each liquidação becomes one DTO paired with its liquidação; no
        // liquidações, or none with retenções, yields an empty list.
        liquidacaoFeignClient.findAllLiquidacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(),
                params.getEmpenho())
            .forEach(l -> l.getRetencoesLiquidacao().forEach(r -> retencoes.add(new EmpenhoRetencaoDTO(r, l))));

        return retencoes;
    }

    @Override
    public List<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(EmpenhoParams params) {


        // Unlike the other detail lookups, movements are fetched by the empenho id, not by
        // entidade, exercício and number.
        return empenhoFeignClient.getAllMovimentacoesContabilizadas(params.getId()).stream()
            .map(EmpenhoMovimentacaoDTO::new).collect(Collectors.toList());

    }

    @Override
    public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
        List<EmpenhoDocumentoDTO> documentos = new ArrayList<>();

        // One DTO per document per liquidação, in remote order; this is the same remote call that
        // getEmpenhoDetalheLinks makes.
        liquidacaoFeignClient
            .findAllLiquidacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(), params.getEmpenho())
            .forEach(l -> l.getDocumentos().forEach(d -> documentos.add(new EmpenhoDocumentoDTO(l, d))));

        return documentos;
    }

    @Override
    public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
        return emLiquidacaoFeignClient.findAllLiquidacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(),
            params.getEmpenho()).stream().map(EmpenhoEmLiquidacaoDTO::new).collect(Collectors.toList());
    }

    @Override
    @SneakyThrows
    public byte[] gerarRelatorioPdf(EmpenhoParams params) {
        // SneakyThrows lets checked report exceptions from filling or export propagate without
        // being declared.
        return ReportUtils.exportToPdfByJasperPrint(gerarRelatorio(params));
    }

    @SneakyThrows
    private JasperPrint gerarRelatorio(EmpenhoParams params) {
        // The report data is fetched by the empenho id and wrapped as the single record the
        // template prints.
        EmpenhoReportDTO empenhoReport = EmpenhoReportDTO.of(empenhoPortalFeignClient.findEmpenhoReport(params.getEntidade(),
            params.getExercicio(), params.getId()));

        JasperReport jasperReport = ReportUtils.getJasperReportByLocation(JRXML);
        // The selected entity supplies the header parameters built by EmpenhoReport.getParameters.
        Entidade entidadeSelecionada = entidadeService.findOne(params.getEntidade());

        Map<String, Object> parameters = EmpenhoReport.getParameters(entidadeSelecionada);
        // Added after the entity parameters, so it overrides any "exercicio" key those might
        // contain.
        parameters.put("exercicio", params.getExercicio());

        // A one-element bean collection makes the template render exactly one note for this
        // empenho.
        return JasperFillManager.fillReport(jasperReport, parameters, new JRBeanCollectionDataSource(Arrays.asList(empenhoReport)));
    }

    @Override
    public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params) {
        // The argument order here is empenho, exercício, entidade, unlike the entidade-first order
        // of the other clients.
        return arquivoFeignClient.findArquivosEmpLiq(params.getEmpenho(), params.getExercicio(), params.getEntidade())
            .stream().map(EmpenhoAnexosDTO::new).collect(Collectors.toList());
    }

    @Override
    public EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params) {
        return null;
    }

    @Override
    public Page<ComprasDiretaDTO> getComprasDiretaItensEmpenho(Pageable pageable, EmpenhoParams params) {
        EloPage<EmpenhoDTO> empenhos = findEmpenhosOxy(pageable, params);

        // Each empenho expands into one row per item, so a page can hold more rows than its size,
        // while the total still counts empenhos, not items.
        List<ComprasDiretaDTO> comprasDiretaDTOList = empenhos.getContent().stream()
            .flatMap(e -> e.getItensEmpenho().stream()
                .map(ei -> ComprasDiretaToDTO.apply(ei, e))).collect(Collectors.toList());

        return new PageImpl<>(comprasDiretaDTOList, pageable, empenhos.getTotalElements());
    }

    @Override
    public List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params) {
        List<EmpenhoLinksDTO> links = new ArrayList<>();

        // Same liquidação documents as getEmpenhoDetalheDocumentos, mapped to link DTOs instead.
        liquidacaoFeignClient
            .findAllLiquidacoesByNumeroEmpenho(params.getEntidade(), params.getExercicio(), params.getEmpenho())
            .forEach(l -> l.getDocumentos().forEach(d -> links.add(new EmpenhoLinksDTO(l, d))));

        return links;
    }

    /**
     * Shared by the search, compras direta and restos a pagar listings; the non-empty search check
     * is what gates the remote call.
     */
    private EloPage<EmpenhoDTO> findEmpenhosOxy(Pageable pageable, EmpenhoParams params) {
        if (!Strings.isNullOrEmpty(params.getSearch())) {
            return empenhoFeignClient.findAllWithMovimento(EmpenhoOxyUtils.translateSearchToOxy(params),
                EmpenhoOxyUtils.translateSortToOxy(pageable), EmpenhoOxyUtils.translateParams(params));
        }
        return new EloPage<>();
    }

    @SuppressWarnings("java:S3776")
    @Override
    public Page<EmpenhoRestosAPagarDTO> getEmpenhoRestosAPagar(Pageable pageable, EmpenhoParams params) {
        // Restos a pagar are empenhos dated up to one year before the final date, e.g. a final
        // date of 2024-03-15 gives data<=2023-03-15.
        StringBuilder search = new StringBuilder(String.format(" and data<=%s", params.getDataFinal().minusYears(1)));
        if (Objects.nonNull(params.getEmpenho())) {
            // Numeric values are appended unquoted; only text values go through quoteRsqlArgument.
            search.append(" and id.empenho==").append(params.getEmpenho());
        }
        if (Objects.nonNull(params.getNome())) {
            // Asterisks on both sides turn the name into a contains match, e.g. Silva becomes
            // "*Silva*" in quotes.
            search.append(" and fornecedor.nome==").append(quoteRsqlArgument("*" + params.getNome() + "*"));
        }
        if (Objects.nonNull(params.getCnpjCpf())) {
            // The CNPJ/CPF is quoted but not wrapped in asterisks, so it must match exactly.
            search.append(" and fornecedor.cnpj==").append(quoteRsqlArgument(params.getCnpjCpf()));
        }
        if (Objects.nonNull(params.getAnoempenho())) {
            search.append(" and id.exercicio==").append(params.getAnoempenho());
        }
        // This overwrites the caller's params object: any search it had is replaced and the restos
        // a pagar flag is switched on.
        params.setSearch(search.toString());
        params.setRestosAPagar(true);
        List<Sort.Order> sorts = new ArrayList<>();
        // Portal sort names are mapped to the remote entity paths; any other property is passed
        // through unchanged, with its direction kept.
        pageable.getSort().toList().forEach(it -> {
            if ("empenho".equals(it.getProperty())) {
                sorts.add(new Sort.Order(it.getDirection(), "id.empenho"));
            } else if ("dataEmissao".equals(it.getProperty())) {
                sorts.add(new Sort.Order(it.getDirection(), "data"));
            } else if ("descricaoFonte".equals(it.getProperty())) {
                sorts.add(new Sort.Order(it.getDirection(), "fonteRecurso.descricao"));
            } else {
                sorts.add(it);
            }
        });

        // A new request carries the translated sort with the same page number and size, while the
        // returned page keeps the original pageable and its portal sort names.
        EloPage<EmpenhoDTO> empenhos = findEmpenhosOxy(
            PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(sorts)), params);
        return new PageImpl<>(empenhos.getContent().stream()
            .map(EmpenhoRestosAPagarDTO::from).collect(Collectors.toList()), pageable, empenhos.getTotalElements());
    }

    /**
     * Wraps a value in double quotes so spaces and operators inside it stay one search argument.
     */
    private static String quoteRsqlArgument(Object value) {
        String text = String.valueOf(value);
        // Backslashes are escaped before quotes so the escapes added for quotes are not doubled,
        // e.g. a"b\c becomes "a\"b\\c".
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    @Override
    public Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params) {
        // The full movement list is fetched through the unpaged overload on every call, whatever
        // page is asked for.
        List<EmpenhoMovimentacaoDTO> empenhoMovimentacao = getEmpenhoDetalheMovimentacao(params);
        // The list is sliced to the requested page, and the total is simply the list size. An
        // unpaged request gets the whole list.
        return PageableListUtils.paginateInOrder(empenhoMovimentacao, pageable);
    }

    @Override
    public Page<EmpenhosListaDTO> getEmpenhosSearchSemExercicio(Pageable pageable, EmpenhoParams params) {
        // Same shape as getEmpenhosSearch, but backed by the lookup that does not filter by
        // exercício.
        EloPage<EmpenhoDTO> empenhos = findEmpenhosOxySemExercicio(pageable, params);
        return new PageImpl<>(empenhos.getContent().stream()
            .map(EmpenhosListaDTO::new).collect(Collectors.toList()), pageable, empenhos.getTotalElements());
    }

    /**
     * Like findEmpenhosOxy, this skips the remote call for an empty search, here using the
     * balances endpoint that ignores the exercício.
     */
    private EloPage<EmpenhoDTO> findEmpenhosOxySemExercicio(Pageable pageable, EmpenhoParams params) {
        if (!Strings.isNullOrEmpty(params.getSearch())) {
            return empenhoFeignClient.findAllSaldosSemFiltrarExercicio(EmpenhoOxyUtils.translateSearchToOxy(params),
                EmpenhoOxyUtils.translateSortToOxy(pageable), EmpenhoOxyUtils.translateParams(params));
        }
        return new EloPage<>();
    }

    @Override
    public EmpenhoPorLicitacaoDTO getTotaisByLicitacaoId(UUID licitacaoId) {
        try {
            return empenhoFeignClient.saldoEmpenhoPorLicitacao(licitacaoId);
        } catch (FeignException e) {
            // Only a failure whose message names the missing licitação is turned into zero totals;
            // the exception is still logged with its stack trace.
            if (e.getMessage().contains(LICITACAO_NAO_ENCONTRADA)) {
                log.warn("Licitação não encontrada para o id: {}", licitacaoId, e);
                return new EmpenhoPorLicitacaoDTO(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
            }
            // Any other remote failure propagates unchanged to the caller.
            throw e;
        }
    }
}
