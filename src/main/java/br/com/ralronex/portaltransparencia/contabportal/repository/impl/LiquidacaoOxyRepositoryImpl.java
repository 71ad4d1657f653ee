/*
 * Answers the portal's liquidation queries by turning LiquidacaoParams into RSQL search strings,
 * sort orders and parameter DTOs, then calling remote Feign clients for liquidations, payments and
 * retentions. Each public method builds a params DTO and a search string, and paged methods also
 * build a rebuilt Pageable. Unpaid liquidations get their search from buildSearch with a bare ";"
 * prefix, and payment queries get theirs from buildSearchPagamento. Each method then wraps the
 * client's page or totals into portal LiquidacaoDTO objects. The static ORDERS and FILTERS tables
 * hold the path templates used by every builder; they are filled in the static initializer and
 * only read afterwards.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.contabilidade.client.LiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.PagamentoFeignClient;
import br.com.ralronex.contabilidade.client.RetencaoLiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.dto.LiquidacaoSaldoValoresDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalDespesasPagasDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalDespesasPagasTotalDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalOrdemDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoTotalDTO;
import br.com.ralronex.contabilidade.client.enums.SituacaoEventoLancamento;
import br.com.ralronex.contabilidade.client.params.LiquidacaoParamsDTO;
import br.com.ralronex.contabilidade.client.params.PagamentoParamsDTO;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.utils.PrecisionUtils;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;

import lombok.AllArgsConstructor;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

import static java.lang.Boolean.TRUE;
import static java.util.Objects.nonNull;

/**
 * Keeps no per-request state; the only instance fields are the three final Feign clients that
 * Lombok's all-args constructor receives.
 */
@AllArgsConstructor
public class LiquidacaoOxyRepositoryImpl implements LiquidacaoRepository {

    /**
     * Four source codes sent as fonteSTNCodigos whenever the isFundeb flag resolves to true, in
     * both the liquidation and the payment parameter builders.
     */
    private static final Set<String> FONTES_STN_FUNDEB = Set.of("540", "541", "542", "543");

    private static final String VALOR = "valor";
    private static final String DATAMOVIMENTO_INICIO = "dataMovimentoInicio";
    private static final String DATAMOVIMENTO_FIM = "dataMovimentoFim";
    private static final String DATA_INICIO = "dataInicio";
    private static final String DATA_FIM = "dataFim";
    private static final String EMPENHO = "empenho";
    /**
     * Matched as a substring of the search prefix, so buildSearch can tell the payment form
     * (";liquidacao.") from the plain liquidation form (";").
     */
    private static final String LIQUIDACAO = "liquidacao";
    /**
     * Compared with params.getTipo(); only this exact value adds the tipoLicitacao filter in
     * buildSearch.
     */
    private static final String APTOS_PAGAMENTO = "aptos-pagamentos";
    /**
     * Maps a client sort property to a function that takes the incoming order, keeping only its
     * direction, plus a path prefix, and returns the order on the remote property path.
     */
    private static final HashMap<String, BiFunction<Sort.Order, String, Sort.Order>> ORDERS = new HashMap<>();
    /**
     * Maps a filter name to a function that takes the value and a prefix and returns one RSQL
     * fragment that starts with the prefix; ';' joins fragments as AND.
     */
    private static final HashMap<String, BiFunction<String, String, String>> FILTERS = new HashMap<>();
    /**
     * Appended as tipoDespesa==2 on every payment-side search, which keeps that search non-empty.
     */
    private static final String DESPESA_ORCAMENTARIA = "2";
    private static final String DATAVENCIMENTO_INICIO = "dataVencimentoInicio";
    private static final String DATAVENCIMENTO_FIM = "dataVencimentoFim";


    /**
     * Starts with ';' so each fragment built with it carries its own separator, and it puts entity
     * paths under the payment's liquidation.
     */
    public static final String LIQUIDACAO_PREFIX = ";liquidacao.";
    /**
     * The elemento, desdobramento and subDesdobramento filters drop this many leading characters
     * before matching, so "33903000" becomes "3000" for elemento.
     */
    public static final int NIVEL_ELEMENTO = 4;
    public static final int NIVEL_DESDOBRAMENTO = 6;
    public static final int NIVEL_SUB_DESDOBRAMENTO = 8;

    static {
        // Both "fonteRecurso" and "ordemFonteRecurso" resolve to the same path, so either name
        // sorts by the empenho's resource source.
        ORDERS.put("fonteRecurso", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.fonteRecurso"));
        ORDERS.put("ordemFonteRecurso", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.fonteRecurso"));
        // "data", "valorParametro" and "valor" use the prefix as the whole path, so callers pass
        // the full property name rather than a prefix.
        ORDERS.put("data", (s, k) -> new Sort.Order(s.getDirection(), k));
        ORDERS.put("empenho", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.numeroEmpenho"));
        ORDERS.put("noLiquidacao", (s, k) -> new Sort.Order(s.getDirection(), k + "numeroLiquidacao"));
        // With prefix "liquidacao." and a descending order, "fornecedor" becomes DESC on
        // "liquidacao.empenho.credor.cnpjCpf".
        ORDERS.put("fornecedor", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.credor.cnpjCpf"));
        ORDERS.put("tipoLicitacao", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.tipoLicitacao.codigo"));
        ORDERS.put("licitacao", (s, k) -> new Sort.Order(s.getDirection(), k + "empenho.licitacao.numeroLicitacao"));
        ORDERS.put("valorParametro", (s, k) -> new Sort.Order(s.getDirection(), k));
        ORDERS.put("valor", (s, k) -> new Sort.Order(s.getDirection(), k));
        ORDERS.put("dataVencimento", (s, k) -> new Sort.Order(s.getDirection(), k + "dataVencimento"));
        ORDERS.put("dataLiquidacao", (s, k) -> new Sort.Order(s.getDirection(), k + "dataLiquidacao"));
        
        // Free-text filters are wrapped in * on both sides for a contains match, and their values
        // go through escapeRsql so a quote cannot end the literal early.
        FILTERS.put("cnpjCpf", (f, k) -> k + "empenho.credor.cnpjCpf=='*" + escapeRsql(f) + "*'");
        FILTERS.put("nome", (f, k) -> k + "empenho.credor.nome=='*" + escapeRsql(f) + "*'");
        // The empenho number is appended without quotes or escaping, as a bare value.
        FILTERS.put("empenho", (f, k) ->  k + "empenho.numeroEmpenho==" + f);
        FILTERS.put("notaFiscal", (f, k) ->  k + "documentos.numeroDocumento=='*" + escapeRsql(f) + "*'");
        // For date filters the prefix is the whole property path, so ";dataLiquidacao" and
        // "2024-01-31" give ";dataLiquidacao>=2024-01-31".
        FILTERS.put("dataMovimentoInicio", (f, k) -> k + ">=" + f);
        FILTERS.put("dataMovimentoFim", (f, k) -> k + "<=" + f);
        FILTERS.put("dataInicio", (f, k) -> k + ">=" + f);
        FILTERS.put("dataFim", (f, k) -> k + "<=" + f);
        // somenteExercicio keeps empenhos of the given year, and somenteRestos keeps every other
        // year; both are fed the same exercicio value.
        FILTERS.put("somenteExercicio", (f, k) -> k + "empenho.exercicio.exercicio==" + f);
        FILTERS.put("somenteRestos", (f, k) -> k + "empenho.exercicio.exercicio!=" + f);
        // Code filters compare the escaped value inside single quotes with no wildcard, so they
        // need an exact match.
        FILTERS.put("orgao", (f, k) -> k + "empenho.dotacao.unidade.unidadeSuperior.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("unidade", (f, k) -> k + "empenho.dotacao.unidade.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("funcao", (f, k) -> k + "empenho.dotacao.funcao.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("subFuncao", (f, k) -> k + "empenho.dotacao.subfuncao.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("programa", (f, k) -> k + "empenho.dotacao.programa.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("projeto", (f, k) -> k + "empenho.dotacao.projetoAtividade.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put("elemento", (f, k) -> k + "empenho.despesaElemento=='" + escapeRsql(f) + "'");
        FILTERS.put("desdobramento", (f, k) -> k + "empenho.despesaDesdobramento1=='" + escapeRsql(f) + "'");
        FILTERS.put("subDesdobramento", (f, k) -> k + "empenho.despesaDesdobramento2=='" + escapeRsql(f) + "'");
        FILTERS.put("fonteRecurso", (f, k) -> k + "empenho.fonteRecurso.codigo=='" + escapeRsql(f) + "'");
        FILTERS.put(DATAVENCIMENTO_INICIO, (f, k) -> k + ">=" + f);
        FILTERS.put(DATAVENCIMENTO_FIM, (f, k) -> k + "<=" + f);
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the reverse order the backslash added
     * for a quote would itself be doubled. Example: O'Ne\il becomes O\'Ne\\il.
     */
    private static String escapeRsql(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private final PagamentoFeignClient pagamentoFeignClient;
    private final LiquidacaoFeignClient liquidacaoFeignClient;
    private final RetencaoLiquidacaoFeignClient retencaoLiquidacaoFeignClient;

    @Override
    public Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable) {
        LiquidacaoParamsDTO liquidacaoParams = new LiquidacaoParamsDTO();
        // Missing entidade or exercicio is sent as 0 rather than null.
        liquidacaoParams.setEntidade(params.getEntidade().orElse(0L));
        liquidacaoParams.setExercicio(params.getExercicio().orElse(0L));
        liquidacaoParams.setDataInicio(params.getDataInicialMovimentacao());
        liquidacaoParams.setDataFim(params.getDataFinalMovimentacao());
        liquidacaoParams.setDataInicio(params.getDataInicial());
        liquidacaoParams.setDataFim(params.getDataFinal());
        liquidacaoParams.setOnlyRestoPagar(params.getIsPendentes());
        // Always set, so this query never returns liquidations without an amount still to pay.
        liquidacaoParams.setOnlyAPagar(TRUE);

        // The flag is compared after removing single quotes, and nothing is added when it is null.
        if (nonNull(params.getIsFundeb()) && SimNao.toBoolean(params.getIsFundeb().replace("'", ""))) {
            liquidacaoParams.setFonteSTNCodigos(FONTES_STN_FUNDEB);
        }

        EloPage<br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO> liquidacoes = liquidacaoFeignClient
            .findAllWithSaldo(buildSearch(params, ";"), buildSortLiquidacao(pageable), liquidacaoParams);

        List<LiquidacaoDTO> liquidacoesDTO = new ArrayList<>();

        liquidacoes.getContent().forEach(l -> liquidacoesDTO.add(new LiquidacaoDTO(l)));

        // The result keeps the caller's pageable rather than the rebuilt one, and takes its total
        // count from the remote page, so the numbers match the server side.
        return new PageImpl<>(liquidacoesDTO, pageable, liquidacoes.getTotalElements());
    }

    @Override
    public Page<LiquidacaoDTO> findAgendaPrevisaoPagamento(final LiquidacaoParams params, final Pageable pageable) {
        // Runs the same query as the unpaid list; only the caller's sort differs, and
        // buildSortLiquidacao supports "dataVencimento" for that.
        return this.findLiquidacoesAPagar(params, pageable);
    }

    @Override
    public Page<LiquidacaoDTO> findLiquidacoesPagas(LiquidacaoParams params, Pageable pageable) {

        // The params DTO is built once and passed to whichever branch runs.
        PagamentoParamsDTO pagamentoParams = this.buildPagamentoParamsDTO(params);

        // Payments restricted to FUNDEB sources go through the dedicated despesas-pagas endpoint,
        // and all others through the payments-with-movement endpoint.
        return params.filterByIsFundeb() ?
                this.getLiquidacoesPagasFundeb(params, pageable, pagamentoParams) :
                this.getLiquidacoesPagas(params, pageable, pagamentoParams);
    }

    /**
     * Pages payments that have movement and maps each PagamentoDTO to a portal LiquidacaoDTO.
     */
    private PageImpl<LiquidacaoDTO> getLiquidacoesPagas(final LiquidacaoParams liquidacaoParams,
                                                                        final Pageable pageable,
                                                                        final PagamentoParamsDTO pagamentoParams) {
        // With no client sort this uses the LIQUIDACAO_PAGA default of source ascending, due date
        // descending, then payment date descending.
        EloPage<PagamentoDTO> pagamentos = pagamentoFeignClient
                .findAllPagamentosWithMovimento(buildSearchPagamento(liquidacaoParams), buildSortPagamento(pageable, SortType.LIQUIDACAO_PAGA), pagamentoParams);

        final List<LiquidacaoDTO> liquidacoes = pagamentos.getContent().stream()
                .map(LiquidacaoDTO::new).toList();

        return new PageImpl<>(liquidacoes, pageable, pagamentos.getTotalElements());
    }

    /**
     * Same flow as getLiquidacoesPagas, but it reads PagamentoPortalDespesasPagasDTO rows from
     * findDespesasPagas.
     */
    private Page<LiquidacaoDTO> getLiquidacoesPagasFundeb(final LiquidacaoParams liquidacaoParams,
                                                          final Pageable pageable,
                                                          final PagamentoParamsDTO pagamentoParams) {
        EloPage<PagamentoPortalDespesasPagasDTO> pagamentos = pagamentoFeignClient
                .findDespesasPagas(buildSearchPagamento(liquidacaoParams), buildSortPagamento(pageable, SortType.LIQUIDACAO_PAGA), pagamentoParams);

        final List<LiquidacaoDTO> liquidacoes = pagamentos.getContent().stream()
                .map(LiquidacaoDTO::new).toList();

        return new PageImpl<>(liquidacoes, pageable, pagamentos.getTotalElements());
    }

    @Override
    public LiquidacaoDTO findLiquidacoesPagasTotal(LiquidacaoParams params) {
        final PagamentoParamsDTO pagamentoParams = this.buildPagamentoParamsDTO(params);

        return params.filterByIsFundeb() ?
                this.getTotaisLiquidacoesPagasFundeb(params, pagamentoParams) :
                this.getTotaisLiquidacoesPagas(params, pagamentoParams);
    }

    /**
     * valor holds the net paid amount and saldo holds the paid balance; retido comes from
     * resolveRetido.
     */
    private LiquidacaoDTO getTotaisLiquidacoesPagas(final LiquidacaoParams params,
                                                                final PagamentoParamsDTO pagamentoParams) {
        PagamentoTotalDTO total = pagamentoFeignClient.getTotal(buildSearchPagamento(params), pagamentoParams);
        BigDecimal retido = this.resolveRetido(total, params);

        return LiquidacaoDTO.builder()
                .valor(total.getValorLiquido())
                .saldo(total.getSaldoPago())
                .retido(retido).build();
    }

    /**
     * The FUNDEB totals endpoint returns only valor and saldo, so retido is always reported as
     * zero here.
     */
    private LiquidacaoDTO getTotaisLiquidacoesPagasFundeb(final LiquidacaoParams params,
                                                          final PagamentoParamsDTO pagamentoParams) {
        final PagamentoPortalDespesasPagasTotalDTO total = pagamentoFeignClient
                .findDespesasPagasTotal(buildSearchPagamento(params), pagamentoParams);

        return LiquidacaoDTO.builder()
                .valor(total.valor())
                .saldo(total.saldo())
                .retido(BigDecimal.ZERO).build();
    }

    @Override
    public Page<LiquidacaoDTO> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable) {
        PagamentoParamsDTO pagamentoParams = this.buildPagamentoParamsDTO(params);

        EloPage<PagamentoPortalOrdemDTO> pagamentos = pagamentoFeignClient
                .findPagamentosToPortal(buildSearchPagamento(params), buildSortPagamento(pageable, SortType.ORDEM_CRONOLOGICA), pagamentoParams);

        final List<LiquidacaoDTO> liquidacoes = pagamentos.getContent().stream()
                .map(pagamento -> new LiquidacaoDTO(pagamento, params.getEntidade().orElse(0L))).toList();

        return new PageImpl<>(liquidacoes, pageable, pagamentos.getTotalElements());
    }

    @Override
    public LiquidacaoDTO findOrdemCronologicaPagamentosTotal(LiquidacaoParams params) {
        PagamentoParamsDTO pagamentoParams = this.buildPagamentoParamsDTO(params);

        BigDecimal total = pagamentoFeignClient.calculeTotalPagamentosToPortal(buildSearchPagamento(params), pagamentoParams);

        return LiquidacaoDTO.builder()
                .valor(total)
                .build();
    }

    /**
     * Uses the retained amount from the payment totals when it is greater than zero. Otherwise it
     * asks the retention client for a total by entidade and exercicio, which are passed as null
     * when absent. Boolean.TRUE.equals treats a null check result as false.
     */
    private BigDecimal resolveRetido(PagamentoTotalDTO total, LiquidacaoParams params) {
        if (Boolean.TRUE.equals(PrecisionUtils.isBiggerThanZero(total.getValorRetido()))) {
            return total.getValorRetido();
        }
        return retencaoLiquidacaoFeignClient.getTotalRetido(params.getEntidade().orElse(null), params.getExercicio().orElse(null));
    }

    /**
     * Shared by all four payment queries. somenteEmpenhosExercicio and somenteEmpenhosRestos
     * mirror isPorExercicio and isPendentes, and buildSearchPagamento turns the same flags into
     * RSQL filters.
     */
    private PagamentoParamsDTO buildPagamentoParamsDTO(LiquidacaoParams params) {
        PagamentoParamsDTO pagamentoParams = new PagamentoParamsDTO();
        pagamentoParams.setEntidade(params.getEntidade().orElse(0L));
        pagamentoParams.setExercicio(params.getExercicio().orElse(0L));
        pagamentoParams.setDataInicio(params.getDataInicialMovimentacao());
        pagamentoParams.setDataFim(params.getDataFinalMovimentacao());
        pagamentoParams.setDataInicio(params.getDataInicial());
        pagamentoParams.setDataFim(params.getDataFinal());
        pagamentoParams.setSomenteEmpenhosExercicio(params.getIsPorExercicio());
        pagamentoParams.setSomenteEmpenhosRestos(params.getIsPendentes());
        // Set on every payment query, so each total and list is limited to CONTABILIZADOS events.
        pagamentoParams.setFilterContabilizacao(SituacaoEventoLancamento.CONTABILIZADOS);
        if (nonNull(params.getIsFundeb()) && SimNao.toBoolean(params.getIsFundeb().replace("'", ""))) {
            pagamentoParams.setFonteSTNCodigos(FONTES_STN_FUNDEB);
        }
        return pagamentoParams;
    }

    @Override
    public LiquidacaoDTO findLiquidacoesAPagarTotal(LiquidacaoParams params) {
        LiquidacaoParamsDTO liquidacaoParams = new LiquidacaoParamsDTO();
        liquidacaoParams.setEntidade(params.getEntidade().orElse(0L));
        liquidacaoParams.setExercicio(params.getExercicio().orElse(0L));
        liquidacaoParams.setDataInicio(params.getDataInicialMovimentacao());
        liquidacaoParams.setDataFim(params.getDataFinalMovimentacao());
        liquidacaoParams.setDataInicio(params.getDataInicial());
        liquidacaoParams.setDataFim(params.getDataFinal());
        liquidacaoParams.setOnlyRestoPagar(params.getIsPendentes());
        liquidacaoParams.setOnlyAPagar(TRUE);
        if (nonNull(params.getIsFundeb()) && SimNao.toBoolean(params.getIsFundeb().replace("'", ""))) {
            liquidacaoParams.setFonteSTNCodigos(FONTES_STN_FUNDEB);
        }


        LiquidacaoSaldoValoresDTO valoresDTO = liquidacaoFeignClient.findTotalWithMovimentacao(buildSearch(params, ";"), liquidacaoParams);

        // valor holds the liquidated amount and saldo holds the available balance; retido is not
        // set.
        return LiquidacaoDTO.builder()
            .valor(valoresDTO.getLiquidado())
            .saldo(valoresDTO.getSaldoDisponivel())
            .build();
    }

    @Override
    public ContaPagamentoDTO findContaPagamento(LiquidacaoParams params) {
        throw new NotImplementedException();
    }
    
    /**
     * Each appended fragment begins with its own ';' (from the prefix or an explicit path), and
     * the final substring(1) drops the first one. Example: prefix ";" with cnpjCpf 123 returns
     * empenho.credor.cnpjCpf=='*123*'. When no filter applies it returns "" rather than a lone
     * separator.
     */
    private String buildSearch(LiquidacaoParams params, String prefix) {
        StringBuilder search = new StringBuilder();
        params.getCnpjCpf().ifPresent(cnpjCpf -> search.append(FILTERS.get("cnpjCpf").apply(cnpjCpf, prefix)));
        params.getNome().ifPresent(nome -> search.append(FILTERS.get("nome").apply(nome, prefix)));
        params.getEmpenho().ifPresent(empenho -> search.append(FILTERS.get("empenho").apply(empenho.toString(), prefix)));
        params.getOrgao().ifPresent(orgao -> search.append(FILTERS.get("orgao").apply(orgao, prefix)));
        params.getUnidade().ifPresent(unidade -> search.append(FILTERS.get("unidade").apply(unidade, prefix)));
        params.getFuncao().ifPresent(funcao -> search.append(FILTERS.get("funcao").apply(funcao, prefix)));
        params.getSubFuncao().ifPresent(subFuncao -> search.append(FILTERS.get("subFuncao").apply(subFuncao, prefix)));
        params.getPrograma().ifPresent(programa -> search.append(FILTERS.get("programa").apply(programa, prefix)));
        params.getProjeto().ifPresent(projeto -> search.append(FILTERS.get("projeto").apply(projeto, prefix)));
        // substring throws StringIndexOutOfBoundsException if the code is shorter than the level
        // length.
        params.getElemento().ifPresent(elemento -> search.append(FILTERS.get("elemento").apply(elemento.substring(NIVEL_ELEMENTO), prefix)));
        params.getDesdobramento().ifPresent(desdobramento -> search.append(FILTERS.get("desdobramento").apply(desdobramento.substring(NIVEL_DESDOBRAMENTO), prefix)));
        params.getSubDesdobramento().ifPresent(subDesdobramento -> search.append(FILTERS.get("subDesdobramento").apply(subDesdobramento.substring(NIVEL_SUB_DESDOBRAMENTO), prefix)));
        params.getFonteRecurso().ifPresent(fonteRecurso -> search.append(FILTERS.get("fonteRecurso").apply(fonteRecurso, prefix)));
        // Unlike the Optional filters above, notaFiscal is a plain String, so both null and empty
        // skip it.
        if (!Strings.isNullOrEmpty(params.getNotaFiscal())) {
            search.append(FILTERS.get("notaFiscal").apply(params.getNotaFiscal(), prefix));
        }
        if (Objects.nonNull(params.getDataInicialMovimentacao())) {
            // Movement date bounds always apply to the empenho date, with the prefix placed in
            // front.
            search.append(FILTERS.get(DATAMOVIMENTO_INICIO).apply(params.getDataInicialMovimentacao().toString(), prefix + "empenho.data"));
        }
        if (Objects.nonNull(params.getDataFinalMovimentacao())) {
            search.append(FILTERS.get(DATAMOVIMENTO_FIM).apply(params.getDataFinalMovimentacao().toString(), prefix + "empenho.data"));
        }
        // The prefix decides which date the bounds apply to: the liquidation date for liquidation
        // searches (";"), and the payment's centralPagamento date for payment searches
        // (";liquidacao.").
        if (nonNull(params.getDataInicial())) {
            if (!prefix.contains(LIQUIDACAO)) {
                search.append(FILTERS.get(DATA_INICIO).apply(params.getDataInicial().toString(), ";dataLiquidacao"));
            } else {
                search.append(FILTERS.get(DATA_INICIO).apply(params.getDataInicial().toString(), ";centralPagamento.data"));
            }
        }
        if (nonNull(params.getDataFinal())) {
            if (!prefix.contains(LIQUIDACAO)) {
                search.append(FILTERS.get(DATA_FIM).apply(params.getDataFinal().toString(), ";dataLiquidacao"));
            } else {
                search.append(FILTERS.get(DATA_FIM).apply(params.getDataFinal().toString(), ";centralPagamento.data"));
            }

        }
        // Only payment searches get the expense-type filter, so buildSearch with LIQUIDACAO_PREFIX
        // never returns an empty string.
        if (prefix.contains(LIQUIDACAO)) {
            search.append(";tipoDespesa==").append(DESPESA_ORCAMENTARIA);
        }
        if (APTOS_PAGAMENTO.equals(params.getTipo())) {
            search.append(";empenho.tipoLicitacao.codigo!=0");
        }
        // Like isFundeb, the Covid flag is read with quotes stripped and skipped when null.
        if (nonNull(params.getIsCovid()) && SimNao.toBoolean(params.getIsCovid().replace("'", ""))) {
            search.append(prefix).append("empenho.covid==true");
        }

        if (search.toString().isEmpty()) {
            return "";
        }

        return search.substring(1);
    }

    /**
     * Turns a contract type label into a filter on the liquidation's empenho. Three labels map to
     * tipoContrato codes and "obras" maps to a despesaElemento match. Any other label appends
     * nothing.
     */
    private void resolveTipoContrato(String tipoContrato, StringBuilder search) {
        String basefilter = ";liquidacao.empenho.contrato.tipoContrato==";

        String resultado = switch (tipoContrato) {
            case "fornecimentoBens" -> basefilter + "5";
            case "locacoes" -> basefilter + "4";
            case "prestacaoServicos" -> basefilter + "3";
            case "obras" -> ";liquidacao.empenho.despesaElemento=='51'";
            default -> "";
        };

        search.append(resultado);
    }

    /**
     * The leading ';' pairs with buildSearch's output, which has had its own first separator
     * removed, so the later fragments join with ';' and the final substring(1) removes the added
     * one. Example: "tipoDespesa==2" plus isPorExercicio for 2024 gives
     * tipoDespesa==2;liquidacao.empenho.exercicio.exercicio==2024.
     */
    private String buildSearchPagamento(LiquidacaoParams params) {
        StringBuilder search = new StringBuilder(";").append(buildSearch(params, LIQUIDACAO_PREFIX));

        // TRUE.equals lets a null flag count as false.
        if (TRUE.equals(params.getIsPorExercicio())) {
            search.append(FILTERS.get("somenteExercicio").apply(params.getExercicio().orElse(0L).toString(), LIQUIDACAO_PREFIX));
        }

        if (TRUE.equals(params.getIsPendentes())) {
            search.append(FILTERS.get("somenteRestos").apply(params.getExercicio().orElse(0L).toString(), LIQUIDACAO_PREFIX));
        }
        // Applies only when a contract type is present; it writes into the same builder before the
        // final trim.
        params.getTipoContrato().ifPresent(tipoContrato -> this.resolveTipoContrato(tipoContrato, search));
        return search.substring(1);
    }

    /**
     * Rebuilds the page request with the same page number and size. Liquidation searches have no
     * default order, so an unsorted request is sent with an empty Sort.
     */
    private Pageable buildSortLiquidacao(Pageable pageable) {
        List<Sort.Order> orders = new ArrayList<>();
        if (!pageable.getSort().isSorted()) {
            return PageRequest.of(
                pageable.getPageNumber(),
                pageable.getPageSize(),
                Sort.by(orders)
            );
        }

        // Orders whose property addSortLiquidacao does not know are dropped without notice.
        pageable.getSort().toList().forEach(s -> addSortLiquidacao(orders, s));

        return PageRequest.of(
            pageable.getPageNumber(),
            pageable.getPageSize(),
            Sort.by(orders)
        );
    }

    /**
     * Unlike buildSortLiquidacao, an unsorted request here gets a default order chosen by the
     * SortType.
     */
    private Pageable buildSortPagamento(Pageable pageable, SortType type) {
        List<Sort.Order> orders = new ArrayList<>();
        if (pageable.getSort().isUnsorted()) {
            this.setDefaultSort(orders, type);

            return PageRequest.of(
                pageable.getPageNumber(),
                pageable.getPageSize(),
                Sort.by(orders)
            );
        }

        // Client orders keep their sequence; each is mapped by addSortPagamento and unknown
        // properties are dropped.
        pageable.getSort().toList().forEach(s -> addSortPagamento(orders, s));

        return PageRequest.of(
            pageable.getPageNumber(),
            pageable.getPageSize(),
            Sort.by(orders)
        );
    }

    /**
     * The chronological default uses snake_case column names (codigo, data_vencimento,
     * data_liquidacao, numero_liquidacao), all ascending. The paid-liquidation default uses entity
     * paths.
     */
    private void setDefaultSort(final List<Sort.Order> orders, final SortType type) {
        if (SortType.ORDEM_CRONOLOGICA.equals(type)) {
            orders.add(Sort.Order.asc("codigo"));
            orders.add(Sort.Order.asc("data_vencimento"));
            orders.add(Sort.Order.asc("data_liquidacao"));
            orders.add(Sort.Order.asc("numero_liquidacao"));
        } else {
            orders.add(Sort.Order.asc("liquidacao.empenho.fonteRecurso"));
            orders.add(Sort.Order.desc("liquidacao.dataVencimento"));
            orders.add(Sort.Order.desc("centralPagamento.data"));
        }
    }

    private void addSortLiquidacao(List<Sort.Order> orders, Sort.Order s) {
        // "data" sorts by the liquidation date. "dataVencimento" reuses the "data" function with
        // an explicit path. The remaining ORDERS properties get an empty prefix, so their paths are
        // relative to the liquidation itself; unknown ones are skipped.
        if ("data".equals(s.getProperty())) {
            orders.add(ORDERS.get("data").apply(s, "dataLiquidacao"));
        } else if ("dataVencimento".equals(s.getProperty())) {
            orders.add(ORDERS.get("data").apply(s, "dataVencimento"));
        } else if (VALOR.equals(s.getProperty())) {
            orders.add(ORDERS.get(VALOR).apply(s, VALOR));
        } else if (ORDERS.containsKey(s.getProperty())) {
            orders.add(ORDERS.get(s.getProperty()).apply(s, ""));
        }
    }

    private void addSortPagamento(List<Sort.Order> orders, Sort.Order s) {
        // In payments, "data" means the payment date. "valor" and "valorParametro" both sort by
        // the net amount valorLiquido. Any other ORDERS property is put under "liquidacao.", so "empenho"
        // becomes "liquidacao.empenho.numeroEmpenho"; unknown ones are skipped.
        if (s.getProperty().equals("data")) {
            orders.add(ORDERS.get(s.getProperty()).apply(s,"centralPagamento." + "data"));
        } else if (s.getProperty().equals("valorParametro")) {
            orders.add(ORDERS.get(s.getProperty()).apply(s,"valorLiquido"));
        } else if (s.getProperty().equals(VALOR)) {
            orders.add(ORDERS.get(s.getProperty()).apply(s,"valorLiquido"));
        } else if (ORDERS.containsKey(s.getProperty())) {
            orders.add(ORDERS.get(s.getProperty()).apply(s, "liquidacao."));
        }
    }

    /**
     * Chooses which default order buildSortPagamento applies when the request is unsorted.
     */
    private enum SortType {
        LIQUIDACAO_PAGA,
        ORDEM_CRONOLOGICA
    }
}
