/*
 * Answers receita queries by calling three remote clients and reshaping their results into portal
 * DTOs. Saldos from the receita client are summed into level trees, or grouped by fonte, day or
 * month. Realizações from the realização client become ledger rows, and the PPA client's standard
 * receita list decides which level nodes may exist. The paged query builds a sort and a search
 * string for the backend from the static ORDERS and FILTERS maps. Each call works on its own local
 * lists and shares only those read-only maps and the injected clients, though findReceitasFundeb
 * writes into the params it is given.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import static br.com.ralronex.core.utils.DateUtils.firstDayOfMonth;
import static br.com.ralronex.core.utils.DateUtils.isAfterOrEquals;
import static br.com.ralronex.core.utils.DateUtils.isBeforeOrEquals;
import static br.com.ralronex.core.utils.DateUtils.isBetween;
import static br.com.ralronex.core.utils.DateUtils.lastDayOfMonth;
import static br.com.ralronex.portaltransparencia.utils.PrecisionUtils.isDifferentFromZero;
import static java.time.Month.DECEMBER;
import static java.time.Month.JANUARY;

import br.com.ralronex.contabilidade.client.RealizacaoReceitaFeignClient;
import br.com.ralronex.contabilidade.client.ReceitaFeignClient;
import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.PPAFeignClient;
import br.com.ralronex.orcamento.client.dto.ReceitaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.dto.ReceitaFonteDTO;
import br.com.ralronex.portaltransparencia.dto.ReceitaSaldoLoadedDTO;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Lombok makes every instance field private and final, and generates a constructor that takes the
 * three client fields in declaration order. The static constants are not part of that constructor.
 */
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor
@SuppressWarnings("unchecked")
public class ReceitaOxyRepositoryImpl implements ReceitaRepository {

    /**
     * CODIGO and DESCRICAO are keys into ORDERS and FILTERS. RECEITA, RECEITA_BASE and
     * FONTE_RECURSO are path prefixes that get joined to the field names those maps add.
     */
    private static final String CODIGO = "codigo";
    private static final String DESCRICAO = "descricao";
    private static final String FONTE_RECURSO = "fonteRecurso";
    private static final String RECEITA = "receita";
    private static final String RECEITA_BASE = "receita.receitaBase";
    /**
     * Compared with the id of an operation type to choose between normal and deduction handling,
     * both in sumValoresDetalhado and in the razão sign rule.
     */
    private static final Long TIPO_OPERACAO_RECEITA = 1L;
    /**
     * Immutable set that findReceitasFundeb writes into the params. createReceitaByNivel then
     * passes it to the saldo query.
     */
    private static final Set<String> FONTES_STN_FUNDEB = Set.of("540", "541", "542", "543");

    /**
     * These maps are filled once in the static block and only read afterwards.
     */
    private static final HashMap<String, BiFunction<Sort.Order, String, Sort.Order>> ORDERS = new HashMap<>();
    /**
     * Each entry takes a value and a prefix and returns one search term. For example,
     * FILTERS.get(CODIGO) with "3.2" and ";fonteRecurso" gives ";fonteRecurso.codigo=='*3.2*'".
     * buildSearch supplies the leading ";".
     */
    private static final HashMap<String, BiFunction<String, String, String>> FILTERS = new HashMap<>();

    static {
        // Each ORDERS function keeps the direction of the incoming order and only replaces the
        // property with prefix plus field. So DESC on "receita" becomes DESC on "receita.codigo".
        ORDERS.put(CODIGO, (sort, prefix) -> new Sort.Order(sort.getDirection(), prefix + ".codigo"));
        ORDERS.put(DESCRICAO, (sort, prefix) -> new Sort.Order(sort.getDirection(), prefix + ".descricao"));

        // The filter value is placed between wildcards inside quotes, so it matches any code
        // containing it. It is escaped first, so a quote cannot close the literal.
        FILTERS.put(CODIGO, (filter, prefix) -> prefix + ".codigo=='*" + escapeRsql(filter) + "*'");
        FILTERS.put(DESCRICAO, (filter, prefix) -> prefix + ".descricao=='*" + escapeRsql(filter) + "*'");
    }

    /**
     * ppaFeignClient is used only for the standard receita list in createReceitaByNivel, and
     * realizacaoReceitaFeignClient only for the razão rows. Every other query goes through
     * receitaFeignClient.
     */
    private final PPAFeignClient ppaFeignClient;
    private final ReceitaFeignClient receitaFeignClient;
    private final RealizacaoReceitaFeignClient realizacaoReceitaFeignClient;

    /**
     * The backend gets a translated sort and a search string built from the params, together with
     * the defaulted date range. Each returned ReceitaFonteDTO becomes one ReceitaDTO, in the order
     * the backend returns them.
     */
    @Override
    public Page<ReceitaDTO> findReceitasCovid(FindReceitaParams params, Pageable pageable) {
        // With no dates given, the range covers the whole exercise year, from January 1 to
        // December 31.
        LocalDate dataInicial = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFinal = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));
        Pageable buildSort = buildSort(pageable);

        // Empty when no filter param is present, so the call is then bounded only by the dates.
        String buildSearch = buildSearch(params);
        // Only page number and size are kept from the caller's pageable. Sort properties with no
        // mapping in buildSort are not sent.
        EloPage<ReceitaFonteDTO> receitas = receitaFeignClient.findAllReceitaFonteCovid(dataInicial, dataFinal, buildSearch, buildSort);

        // The returned page carries the caller's pageable with its original property names, not
        // the translated sort sent to the backend.
        return new PageImpl<>(receitas.getContent().stream()
                .map(ReceitaDTO::ofReceitaFonteOxy)
                .collect(Collectors.toList()), pageable, receitas.getTotalElements());
    }

    @Override
    public List<ReceitaDTO> findReceitas(FindReceitaParams params) {
        // Builds the level tree with plain summing of arrecadado, atualizado, orcado and orcado
        // atualizado.
        return createReceitaByNivel(params, sumValores());
    }

    @Override
    public List<ReceitaDTO> findReceitasDetalhada(FindReceitaParams params) {
        // Same level tree as findReceitas, but each saldo is split by operation type into normal
        // totals or deduction totals.
        return createReceitaByNivel(params, sumValoresDetalhado());
    }

    @Override
    public List<ReceitaDTO> findReceitasPorFonteRecurso(FindReceitaParams params) {
        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));

        // No receita codes are passed here, so grouping by fonte below works on every saldo the
        // client returns for the entidade, exercise and range.
        List<ReceitaSaldoLoadedDTO> saldos = receitaFeignClient.findAllReceitaSaldoLoaded(
                params.getEntidade(),
                params.getExercicio(),
                List.of(),
                dataInicio,
                dataFim
        );

        List<ReceitaDTO> receitasDTO = new ArrayList<>();
        // Saldos are grouped by fonte code, and each group sums all of its saldos.
        saldos.forEach(saldo -> {
            // A linear scan over the groups made so far. The first saldo of each fonte creates its
            // group, so that saldo's fonte descricao is the one kept.
            ReceitaDTO receita = receitasDTO.stream()
                    .filter(r -> r.getReceita().equals(saldo.getFonteRecurso().getCodigo()))
                    .findFirst()
                    .orElseGet(() -> {
                        ReceitaDTO newDTO = new ReceitaDTO();
                        newDTO.setReceita(saldo.getFonteRecurso().getCodigo());
                        newDTO.setDescricao(saldo.getFonteRecurso().getDescricao());
                        receitasDTO.add(newDTO);
                        return newDTO;
                    });
            // A fresh summing function is created per saldo. It holds no state, so the totals
            // depend only on the saldos added to the group.
            sumValores().apply(saldo, receita);
        });

        // The sort is on the code as a string, so "10" comes before "9".
        return receitasDTO.stream()
                .sorted(Comparator.comparing(ReceitaDTO::getReceita))
                .collect(Collectors.toList());
    }

    @Override
    public List<ReceitaDTO> findDetalheReceitasPorFonteRecurso(FindReceitaParams params) {
        // Same defaulting of the range as in the other saldo queries. fonteRecurso must be
        // present, because the filter below calls get() on it, which throws NoSuchElementException
        // when empty.
        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));

        List<ReceitaSaldoLoadedDTO> saldos = receitaFeignClient.findAllReceitaSaldoLoaded(
                params.getEntidade(),
                params.getExercicio(),
                List.of(),
                dataInicio,
                dataFim
        );

        List<ReceitaDTO> receitasDTO = new ArrayList<>();
        // Keeps only saldos whose fonte code equals the requested fonte as a string. They are then
        // grouped by their receita code in its formatted form without zeros, instead of by fonte.
        saldos.stream()
                .filter(s -> s.getFonteRecurso().getCodigo().equals(params.getFonteRecurso().get().toString()))
                .forEach(saldo -> {
                    // The first saldo with a given formatted code creates the row and fixes its
                    // descricao. Later saldos with the same code only add to the totals.
                    ReceitaDTO receita = receitasDTO.stream()
                            .filter(r -> r.getReceita().equals(saldo.getReceita().getFormattedCodigoWithoutZeros()))
                            .findFirst()
                            .orElseGet(() -> {
                                ReceitaDTO newDTO = new ReceitaDTO();
                                newDTO.setReceita(saldo.getReceita().getFormattedCodigoWithoutZeros());
                                newDTO.setDescricao(saldo.getReceita().getDescricao());
                                receitasDTO.add(newDTO);
                                return newDTO;
                            });
                    sumValores().apply(saldo, receita);
                });

        // As in the fonte query, the ordering is by the code string.
        return receitasDTO.stream()
                .sorted(Comparator.comparing(ReceitaDTO::getReceita))
                .collect(Collectors.toList());
    }

    /**
     * Maps the client's sort properties to the backend field paths. Unknown properties are
     * dropped, and if none match, the request is unsorted.
     */
    private Pageable buildSort(Pageable pageable) {
        // Order entries are added in the order of the caller's sort, so the first recognised
        // property stays the primary key.
        List<Sort.Order> orders = new ArrayList<>();

        // An unsorted pageable leaves orders empty, and Sort.by on an empty list gives an unsorted
        // request.
        if (pageable.getSort().isSorted()) {
            pageable.getSort().toList().forEach(sort -> {
                // The four checks are independent, but a property equals at most one of the names.
                // Each incoming order therefore adds zero or one translated order. "receita" maps
                // to "receita.codigo" and "descricao" to "receita.receitaBase.descricao".
                // "fonteRecursoRateio" maps to "fonteRecurso.codigo" and "descricaoFonte" to
                // "fonteRecurso.descricao".
                if (sort.getProperty().equals("receita")) {
                    orders.add(ORDERS.get(CODIGO).apply(sort, RECEITA));
                }

                if (sort.getProperty().equals("descricao")) {
                    orders.add(ORDERS.get(DESCRICAO).apply(sort, RECEITA_BASE));
                }

                if (sort.getProperty().equals("fonteRecursoRateio")) {
                    orders.add(ORDERS.get(CODIGO).apply(sort, FONTE_RECURSO));
                }

                if (sort.getProperty().equals("descricaoFonte")) {
                    orders.add(ORDERS.get(DESCRICAO).apply(sort, FONTE_RECURSO));
                }

            });
        }

        // Page number and size are copied unchanged, so only the sort differs from the caller's
        // pageable.
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }

    /**
     * Each filter is prefixed with ";", and the leading one is cut off at the end. For example,
     * receitaLike "1.1" and descricao "IPTU" give
     * "receita.codigo=='*1.1*';receita.receitaBase.descricao=='*IPTU*'".
     */
    private String buildSearch(FindReceitaParams params) {
        // Terms are always appended in this fixed order: receita code, receita description, fonte
        // code, fonte description. The order does not depend on which params were set.
        StringBuilder search = new StringBuilder();

        params.getReceitaLike().ifPresent(r -> search.append(FILTERS.get(CODIGO).apply(r, ";" + RECEITA)));
        params.getDescricaoReceita().ifPresent(r -> search.append(FILTERS.get(DESCRICAO).apply(r, ";" + RECEITA_BASE)));
        // The fonte value is converted with toString before it goes into the quoted wildcard
        // pattern.
        params.getFonteRecursoRateio().ifPresent(r -> search.append(FILTERS.get(CODIGO).apply(r.toString(), ";" + FONTE_RECURSO)));
        params.getDescricaoFonteRecurso().ifPresent(r -> search.append(FILTERS.get(DESCRICAO).apply(r, ";" + FONTE_RECURSO)));

        // With no filters set, an empty string is returned, because substring(1) would fail on an
        // empty builder.
        if (search.toString().isEmpty()) {
            return "";
        }

        // Drops only the first character, which is the ";" that begins the first term. Later ";"
        // separators stay between terms.
        return search.toString().substring(1);
    }

    @Override
    public List<ReceitaDTO> findReceitaValoresDia(FindReceitaParams params) {
        // The server range uses the defaulted dates. The explicit dates are applied again below to
        // each saldo's day list.
        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));

        // Keeps saldos whose raw code starts with the requested receita. With no receita the
        // prefix is "", which every code starts with, so all saldos pass.
        List<ReceitaSaldoLoadedDTO> saldos = receitaFeignClient.findAllReceitaSaldoLoaded(
                        params.getEntidade(),
                        params.getExercicio(),
                        List.of(),
                        dataInicio,
                        dataFim
                )
                .stream()
                .filter(s -> s.getReceita().getCodigo().startsWith(params.getReceita().orElse("")))
                .toList();

        List<ReceitaDTO> receitasDTO = new ArrayList<>();
        // Each saldo is trimmed first and its days are then merged into receitasDTO, so one date
        // collects values from every matching saldo.
        saldos.forEach(saldo -> {
            // This replaces the saldo's date list in place, dropping days after dataFinal and
            // before dataInicial. The server range already applied defaults when these are absent.
            params.getDataFinal().ifPresent(dataFinal -> saldo.setReceitaSaldoDatas(
                    saldo.getReceitaSaldoDatas().stream()
                            .filter(s -> isBeforeOrEquals(s.getData(), dataFinal))
                            .collect(Collectors.toList())));
            params.getDataInicial().ifPresent(dataInicial -> saldo.setReceitaSaldoDatas(
                    saldo.getReceitaSaldoDatas().stream()
                            .filter(s -> isAfterOrEquals(s.getData(), dataInicial))
                            .collect(Collectors.toList())));

            // Each day adds its realizadoLiquido to the row for that date. For example, saldos of
            // 40.00 and -15.00 on the same day give one row of 25.00.
            saldo.getReceitaSaldoDatas().forEach(saldoData -> {
                // Days are grouped across all matching saldos, so each date appears once with the
                // sum of realizadoLiquido.
                ReceitaDTO receita = receitasDTO.stream()
                        .filter(r -> r.getData().equals(saldoData.getData()))
                        .findFirst()
                        .orElseGet(() -> {
                            ReceitaDTO newDTO = new ReceitaDTO();
                            newDTO.setData(saldoData.getData());
                            receitasDTO.add(newDTO);
                            return newDTO;
                        });
                // Only realizadoLiquido is summed per day. The other value fields of the day row
                // are not touched.
                receita.setValorArrecadado(receita.getValorArrecadado().add(saldoData.getValores().getRealizadoLiquido()));
            });
        });

        // Days whose net total is exactly zero are dropped, including days where entries cancel
        // out.
        receitasDTO.removeIf(r -> r.getValorArrecadado().compareTo(BigDecimal.ZERO) == 0);

        // Rows are ordered by date after the zero rows are removed.
        return receitasDTO.stream()
                .sorted(Comparator.comparing(ReceitaDTO::getData))
                .collect(Collectors.toList());
    }

    @Override
    public List<RealizacaoReceitaDTO> findReceitaValoresRazao(FindReceitaParams params) {
        // getData must be in yyyy-MM-dd form, or LocalDate.parse throws DateTimeParseException.
        // The same date is passed as start and end, so the query covers exactly one day.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        List<br.com.ralronex.contabilidade.client.dto.RealizacaoReceitaDTO> realizoesReceitas =
                realizacaoReceitaFeignClient.findAllRealizacaoReceitaByDate(
                        params.getEntidade(),
                        params.getExercicio(),
                        LocalDate.parse(params.getData(), dtf),
                        LocalDate.parse(params.getData(), dtf));

        List<RealizacaoReceitaDTO> receitasDTO = new ArrayList<>();
        // One row is made per matching item, not per realização. A realização with three items,
        // two of them under the receita prefix, gives two rows that share its lancamento, data,
        // banco, agência and conta.
        realizoesReceitas.forEach(r -> {
            r.getItens().stream().filter(rFilter -> rFilter.getReceita().getCodigo().startsWith(params.getReceita().orElse("")))
                    .forEach(item -> {
                        RealizacaoReceitaDTO receita = new RealizacaoReceitaDTO();
                        receita.setLancamento(r.getEventoLancamento().getId());
                        receita.setData(r.getData());
                        receita.setDescricao(item.getEventoConfig().getDescricao());
                        receita.setBanco(r.getContaBancaria().getAgencia().getBanco().getCodigo());
                        receita.setAgencia(r.getContaBancaria().getAgencia().getCodigo());
                        receita.setConta(r.getContaBancaria().getConta());
                        // Items of operation type 1 keep their sign. All other types are negated,
                        // so a 100.00 item becomes -100.00.
                        if (TIPO_OPERACAO_RECEITA.equals(item.getReceita().getTipoOperacaoReceita().getId())) {
                            receita.setValor(item.getValor());
                        } else {
                            receita.setValor(item.getValor().multiply(BigDecimal.valueOf(-1)));
                        }
                        receitasDTO.add(receita);
                    });

        });

        // Rows keep the order in which the client returned realizações and their items. No sort is
        // applied.
        return receitasDTO;
    }

    @Override
    public Optional<ReceitaDTO> findReceita(FindReceitaParams params) {
        // The dates default to the whole exercise year, as in the other saldo queries.
        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));

        // Takes the first saldo, in client order, whose code starts with the receita prefix. When
        // none matches, an empty ReceitaSaldoLoadedDTO is used, so the steps below still run.
        ReceitaSaldoLoadedDTO saldo = receitaFeignClient.findAllReceitaSaldoLoaded(
                        params.getEntidade(),
                        params.getExercicio(),
                        List.of(),
                        dataInicio,
                        dataFim
                ).stream()
                .filter(s -> s.getReceita().getCodigo().startsWith(params.getReceita().orElse("")))
                .findFirst().orElse(new ReceitaSaldoLoadedDTO());

        // ofNullable covers the empty fallback saldo, whose receita may be absent. An empty client
        // ReceitaDTO is used in that case.
        br.com.ralronex.contabilidade.client.dto.ReceitaDTO receiaDTO =
                Optional.ofNullable(saldo.getReceita()).orElse(new br.com.ralronex.contabilidade.client.dto.ReceitaDTO());

        ReceitaDTO newDTO = new ReceitaDTO();
        newDTO.setReceita(receiaDTO.getCodigo());
        newDTO.setDescricao(receiaDTO.getDescricao());

        // The Optional is always present. When nothing matched, it carries whatever codigo and
        // descricao an empty client DTO holds.
        return Optional.of(newDTO);
    }

    @Override
    public List<ReceitaDTO> findReceitaValorMes(FindReceitaParams params) {
        // The server range uses defaulted dates. The explicit dates are rechecked per day in the
        // filter below.
        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue()));
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue()));

        List<ReceitaSaldoLoadedDTO> saldos = receitaFeignClient.findAllReceitaSaldoLoaded(
                        params.getEntidade(),
                        params.getExercicio(),
                        List.of(),
                        dataInicio,
                        dataFim
                ).stream()
                .filter(s -> s.getReceita().getCodigo().startsWith(params.getReceita().orElse("")))
                .toList();

        List<ReceitaDTO> receitasDTO = new ArrayList<>();
        // Each saldo's day list is flattened into one stream, so days from all matching saldos are
        // pooled before grouping.
        saldos
                .stream()
                .map(ReceitaSaldoLoadedDTO::getReceitaSaldoDatas)
                .flatMap(Collection::stream)
                .filter(receitaSaldoDataDTO -> {
                    // With neither date given, every day from the server range passes. With one
                    // date given, only that side is bounded here.
                    if (params.getDataInicial().isEmpty() && params.getDataFinal().isEmpty()) {
                        return true;
                    } else if (params.getDataInicial().isPresent() && params.getDataFinal().isPresent()) {
                        return isBetween(receitaSaldoDataDTO.getData(), params.getDataInicial().get(), params.getDataFinal().get());
                    } else if (params.getDataInicial().isPresent()) {
                        return DateUtils.isAfterOrEquals(receitaSaldoDataDTO.getData(), params.getDataInicial().get());
                    } else if (params.getDataFinal().isPresent()) {
                        return isBeforeOrEquals(receitaSaldoDataDTO.getData(), params.getDataFinal().get());
                    }
                    return false;
                })
                .collect(Collectors.groupingBy(receitaSaldoDataDTO -> receitaSaldoDataDTO.getData().getMonthValue()))
                .forEach((mes, receitaSaldoDataDTOS) -> {
                    ReceitaDTO receita = receitasDTO.stream()
                            .filter(r -> r.getMes().equals(mes))
                            .findFirst()
                            .orElseGet(() -> {
                                ReceitaDTO newDTO = new ReceitaDTO();
                                newDTO.setMes(mes);
                                receitasDTO.add(newDTO);
                                return newDTO;
                            });

                    // Summing starts from ZERO, so a month with days present always yields a value
                    // even if the days cancel out.
                    BigDecimal realizadoLiquido = receitaSaldoDataDTOS
                            .stream()
                            .map(dto -> dto.getValores().getRealizadoLiquido())
                            .reduce(BigDecimal.ZERO, BigDecimal::add);

                    receita.setValorArrecadado(receita.getValorArrecadado().add(realizadoLiquido));
                });

        // Months whose net arrecadado is zero are left out of the result.
        receitasDTO.removeIf(r -> !isDifferentFromZero(r.getValorArrecadado()));

        // Months are ordered by their number, January first.
        return receitasDTO.stream()
                .sorted(Comparator.comparing(ReceitaDTO::getMes))
                .collect(Collectors.toList());
    }


    /**
     * sumValores decides which totals each saldo feeds. It is applied to every level node the
     * saldo belongs to.
     */
    private List<ReceitaDTO> createReceitaByNivel(FindReceitaParams params, BiFunction<ReceitaSaldoLoadedDTO, ReceitaDTO, Void> sumValores) {
        // Both search values default to "" and go unchanged into the standard receita query.
        // codigoReceita is also sent as the single entry of the saldo code list.
        String descricaoReceita = params.getDescricaoReceita().orElse("");
        String codigoReceita = params.getReceitaStart().orElse("");

        LocalDate firstDayOfYear = firstDayOfMonth(JANUARY.getValue(), params.getExercicio().intValue());
        LocalDate lastDayOfYear = lastDayOfMonth(DECEMBER.getValue(), params.getExercicio().intValue());

        LocalDate dataInicio = params.getDataInicial().orElse(firstDayOfYear);
        LocalDate dataFim = params.getDataFinal().orElse(lastDayOfYear);

        // The standard receita list is always fetched for the whole exercise year, while the
        // saldos below use the requested date range.
        List<ReceitaPadraoTCEDTO> receitasTCE = ppaFeignClient.findAllReceitasPadraoByDataBetweenAndEntidadesAndCodigoOrDescricao(
                firstDayOfYear,
                lastDayOfYear,
                List.of(params.getEntidade()),
                descricaoReceita,
                codigoReceita);

        // Unlike the other saldo queries, this call also passes the fonte STN codes from the
        // params. That set is the one findReceitasFundeb writes in.
        List<ReceitaSaldoLoadedDTO> saldos = receitaFeignClient.findAllReceitaSaldoLoaded(
                params.getEntidade(),
                params.getExercicio(),
                List.of(codigoReceita),
                dataInicio,
                dataFim,
                params.getFonteSTNCodigos()
        );

        List<ReceitaDTO> receitasDTO = new ArrayList<>();
        saldos.forEach(saldo -> {

            // Each saldo adds its values to one node per level of its code. The prefix is built
            // without dots, so "1.1.2" gives "1", "11" and "112" for levels 1, 2 and 3, and every
            // parent ends up holding the sum of its children.
            List<String> niveisReceita = Arrays.asList(saldo.getReceita().getFormattedCodigoWithoutZeros().split("\\."));

            // A fresh builder per saldo. It grows by one segment on each pass of the loop below
            // and is never reset inside it.
            StringBuilder codigo = new StringBuilder();
            for (int i = 0; i < niveisReceita.size(); i++) {

                // Levels are 1-based, so segment index 0 is level 1.
                Long nivelReceita = (long) (i + 1);
                codigo.append(niveisReceita.get(i));

                // A node is reused only when both its level and its code prefix match. A level
                // that is neither already built nor in the standard list adds nothing for that
                // saldo.
                Optional<ReceitaDTO> optionalReceitaDTO = receitasDTO.stream()
                        .filter(r -> nivelReceita.equals(r.getNivel()) && r.getReceita().startsWith(codigo.toString()))
                        .findFirst();

                // Creating a node from the standard list happens only on a miss. This keeps one
                // node per level and prefix, as long as lookups find it before any creation.
                if (optionalReceitaDTO.isEmpty()) {
                    optionalReceitaDTO = getOptionalFromReceitasTCE(receitasDTO, receitasTCE, nivelReceita, codigo);
                }

                // The same saldo is applied once to each level node found. A saldo under "1.1.2"
                // therefore adds its values to the level 1, 2 and 3 nodes.
                optionalReceitaDTO.ifPresent(receitaDTO -> sumValores.apply(saldo, receitaDTO));
            }
        });

        // Nodes are ordered by their code string, so a parent prefix such as "11" comes right
        // before its children such as "112".
        return receitasDTO.stream()
                .sorted(Comparator.comparing(ReceitaDTO::getReceita))
                .collect(Collectors.toList());
    }

    /**
     * Finds the first standard receita of the given level whose code starts with the current
     * prefix. From it, a node is made whose code is the prefix, not the full standard code.
     */
    private Optional<ReceitaDTO> getOptionalFromReceitasTCE(
            List<ReceitaDTO> receitasDTO,
            List<ReceitaPadraoTCEDTO> receitasTCE,
            Long nivelReceita,
            StringBuilder codigo) {

        Optional<ReceitaPadraoTCEDTO> optionalReceitaPadraoTCE = receitasTCE.stream()
                .filter(tce -> tce.getNivel().equals(nivelReceita) && tce.getCodigo().startsWith(codigo.toString()))
                .findFirst();
        if (optionalReceitaPadraoTCE.isPresent()) {
            // The new node is added to receitasDTO here, so later saldos with the same prefix find
            // it in the first lookup instead of creating a duplicate.
            ReceitaDTO newDto = ReceitaDTO.ofReceitaTCE(optionalReceitaPadraoTCE.get(), codigo.toString());
            receitasDTO.add(newDto);
            return Optional.of(newDto);
        }
        return Optional.empty();
    }

    /**
     * Adds the saldo's four totals into the node. Orcado atualizado is fed from the saldo's
     * valorPrevistoAtualizado. The null return only satisfies the BiFunction type.
     */
    private BiFunction<ReceitaSaldoLoadedDTO, ReceitaDTO, Void> sumValores() {
        return (saldo, receita) -> {
            receita.setValorArrecadado(receita.getValorArrecadado().add(saldo.getValorArrecadado()));
            receita.setValorAtualizado(receita.getValorAtualizado().add(saldo.getValorAtualizado()));
            receita.setValorOrcado(receita.getValorOrcado().add(saldo.getValorOrcado()));
            receita.setValorOrcadoAtualizado(receita.getValorOrcadoAtualizado().add(saldo.getValorPrevistoAtualizado()));
            return null;
        };
    }

    private BiFunction<ReceitaSaldoLoadedDTO, ReceitaDTO, Void> sumValoresDetalhado() {
        return (saldo, receita) -> {
            // Only operation type 1 feeds the orcado and arrecadado totals. Any other type goes to
            // the deducao fields and is subtracted from valorAtualizado. Both branches add the
            // arrecadado into valorRealizadoLiquido.
            if (TIPO_OPERACAO_RECEITA.equals(saldo.getReceita().getTipoOperacaoReceita().getId())) {
                receita.setValorOrcado(receita.getValorOrcado().add(saldo.getValorOrcado()));
                receita.setValorAtualizado(receita.getValorAtualizado().add(saldo.getValorAtualizado()));
                receita.setValorArrecadado(receita.getValorArrecadado().add(saldo.getValorArrecadado()));
                receita.setValorRealizadoLiquido(receita.getValorRealizadoLiquido().add(saldo.getValorArrecadado()));
                receita.setValorOrcadoAtualizado(receita.getValorOrcadoAtualizado().add(saldo.getValorPrevistoAtualizado()));
            } else {
                // Example: a type 1 saldo with orcado 100 and arrecadado 80, plus a saldo of
                // another type with orcado 10, atualizado 5 and arrecadado 8. This gives orcado
                // 100, arrecadado 80, deducaoInicial 10 and deducao 8, with 5 subtracted from
                // atualizado and valorRealizadoLiquido 88.
                receita.setValorDeducaoInicial(receita.getValorDeducaoInicial().add(saldo.getValorOrcado()));
                receita.setValorAtualizado(receita.getValorAtualizado().subtract(saldo.getValorAtualizado()));
                receita.setValorDeducao(receita.getValorDeducao().add(saldo.getValorArrecadado()));
                receita.setValorRealizadoLiquido(receita.getValorRealizadoLiquido().add(saldo.getValorArrecadado()));
                receita.setValorOrcadoAtualizado(receita.getValorOrcadoAtualizado().add(saldo.getValorPrevistoAtualizado()));
            }
            return null;
        };
    }

    @Override
    public Page<ReceitaDTO> findReceitasFundeb(FindReceitaParams params, Pageable pageable) {
        // This changes the caller's params object. The same code set is then passed on to the
        // saldo query inside createReceitaByNivel.
        params.setFonteSTNCodigos(FONTES_STN_FUNDEB);
        // Builds the same level tree as findReceitas, limited to the FUNDEB fontes, with summing
        // that also records the fonte on each node.
        List<ReceitaDTO> receitas = createReceitaByNivel(params, sumValoresFundeb());
        // The numeric entidade is turned into its string form once and copied to every node.
        String entidade = String.valueOf(params.getEntidade());
        // The entidade is set on every node, parents included. The next step keeps only nodes
        // whose code is not a strict prefix of another node's code. From "1", "11" and "112", only
        // "112" stays. Each node is checked against every other node, so the work grows with the
        // square of the node count.
        receitas.forEach(receita -> receita.setEntidade(entidade));
        // Como no caso é FUNDEB, queremos somente valores analiticos ao inves de somar todos os niveis.
        List<ReceitaDTO> analiticas = receitas.stream()
                .filter(receita -> receitas.stream()
                        .noneMatch(other -> !other.getReceita().equals(receita.getReceita()) &&
                                other.getReceita().startsWith(receita.getReceita())))
                .toList();

        // The page content is the requested slice of the filtered list, and its total is that
        // list's size.
        return PageableListUtils.paginateInOrder(analiticas, pageable);
    }

    /**
     * The same four totals as sumValores, plus the fonte code and descricao of the saldo being
     * applied.
     */
    private BiFunction<ReceitaSaldoLoadedDTO, ReceitaDTO, Void> sumValoresFundeb() {
        return (saldo, receita) -> {
            receita.setValorArrecadado(receita.getValorArrecadado().add(saldo.getValorArrecadado()));
            receita.setValorAtualizado(receita.getValorAtualizado().add(saldo.getValorAtualizado()));
            receita.setValorOrcado(receita.getValorOrcado().add(saldo.getValorOrcado()));
            receita.setValorOrcadoAtualizado(receita.getValorOrcadoAtualizado().add(saldo.getValorPrevistoAtualizado()));
            // The fonte fields are overwritten by every saldo applied to the node, so the last
            // saldo applied decides them.
            receita.setFonteRecursoRateio(saldo.getFonteRecurso().getCodigo());
            receita.setDescricaoFonte(saldo.getFonteRecurso().getDescricao());
            return null;
        };
    }

    @Override
    public List<ReceitaFiltroDTO> findReceitaFiltro(FindReceitaParams params) {
        // Dates are passed as null. One entry is returned per saldo, so a receita with several
        // saldos appears more than once.
        List<ReceitaSaldoLoadedDTO> saldoData = receitaFeignClient.findAllReceitaSaldoLoaded(
                params.getEntidade(),
                params.getExercicio(),
                List.of(),
                null,
                null
        );

        // Uses the raw receita code, not the formatted code without zeros that the level and fonte
        // detail queries use. The order follows the client's saldo list.
        return saldoData.stream()
                .map(rsd -> new ReceitaFiltroDTO(
                        rsd.getReceita().getCodigo(),
                        rsd.getReceita().getDescricao()))
                .toList();
    }

    /**
     * Backslashes are doubled before quotes are escaped. Doing it the other way round would double
     * the backslash just added to each quote. So a'b becomes a\'b, and a\b becomes a\\b.
     */
    private static String escapeRsql(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
