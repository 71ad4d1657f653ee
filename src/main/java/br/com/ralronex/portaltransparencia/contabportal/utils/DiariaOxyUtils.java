/*
 * Turns FindPessoalParams filters into a query expression and maps the sort properties a page asks
 * for onto backend field paths. buildSearch joins fragments from the FILTERS table: first the
 * request type, then an empenho clause unless it is turned off, then any optional filters.
 * buildSort replaces each known sort property with its field path and gives a default order when
 * none is requested. Both tables are filled once in the static block and only read afterwards.
 */
package br.com.ralronex.portaltransparencia.contabportal.utils;

import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * The suppression covers the raw Optional taken by applyFilterOnParam.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DiariaOxyUtils {
    // Every entry builds the same order, the requested direction on the given field; only the
    // direction is carried over from the incoming order.
    private static final HashMap<String, BiFunction<Sort.Order, String, Sort.Order>> ORDERS = new HashMap<>();
    // Each function takes the value and the prefix and returns one fragment. Every entry except
    // "nome" starts with the prefix; "nome" starts with its own ';' and a fixed servidor.nome
    // path. nome and nomeFornecedor match anywhere with '*...*', destino only at the start, and
    // the others are appended unquoted.
    private static final HashMap<String, BiFunction<String, String, String>> FILTERS = new HashMap<>();

    static {
        ORDERS.put("empenho", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("nome", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("cargo", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("matricula", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("secretaria", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("dataSaida", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("dataRetorno", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("destino", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("numeroProcesso", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("quantidadeDiarias", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("valorDiarias", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("valorTotal", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("valorAnulado", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("valorEmpenho", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("dataPrestacao", (sort, field) -> new Sort.Order(sort.getDirection(), field));
        ORDERS.put("numeroSolicitacao", (sort, field) -> new Sort.Order(sort.getDirection(), field));

        FILTERS.put("nome", (value, field) -> ";servidor.nome=='*" + value + "*'");
        FILTERS.put("destino", (value, field) -> field + "destinoViagem.descricao=='" + value + "*'");
        FILTERS.put("objetivoDiaria", (value, field) -> field + "objetivoDiaria==" + value);
        FILTERS.put("dataInicio", (value, field) -> field + "dataInicio>=" + value);
        FILTERS.put("dataFim", (value, field) -> field + "dataFim<=" + value);
        FILTERS.put("tipoSolicitacao", (value, field) -> field + "tipoSolicitacao==" + value);
        // It is called with null as the value, which concatenates to the text "null" and gives
        // "empenho.id!=null".
        FILTERS.put("empenho", (value, field) -> field + "empenho.id!=" + value);
        FILTERS.put("idTipoPassagem", (value, field) -> field + "tipoPassagem==" + value);
        FILTERS.put("nomeFornecedor",  (value, field) -> field + "empresaFornecedora.nome=='*" + value + "*'");
    }

    public static String buildSearch(FindPessoalParams params, String prefix, String tipoSolicitacao) {
        return buildSearch(params, prefix, tipoSolicitacao, Boolean.TRUE);
    }

    // The tipoSolicitacao fragment always comes first, so substring(1) drops the prefix's first
    // char. With prefix ";" and tipoSolicitacao "2" the builder holds
    // ";tipoSolicitacao==2;empenho.id!=null" and the result is
    // "tipoSolicitacao==2;empenho.id!=null". filterEmpenho is unboxed, so it must not be null.
    public static String buildSearch(FindPessoalParams params, String prefix, String tipoSolicitacao, Boolean filterEmpenho) {
        StringBuilder search = new StringBuilder();
        search.append(FILTERS.get("tipoSolicitacao").apply(tipoSolicitacao, prefix));
        if (filterEmpenho) {
            search.append(FILTERS.get("empenho").apply(null,prefix));
        }
        applyFilters(params, prefix, search);
        return search.substring(1);
    }

    private static void applyFilters(FindPessoalParams params, String prefix, StringBuilder search) {
        // Nothing is appended unless hasFilter is true, even when single Optionals are present.
        if (params.hasFilter()) {
            applyFilterOnStringParam(params.getNome(), prefix, search, "nome");
            applyFilterOnStringParam(params.getDestino(), prefix, search, "destino");
            applyFilterOnStringParam(params.getNomeFornecedor(), prefix, search, "nomeFornecedor");

            applyFilterOnParam(params.getIdTipoObjetivoDiaria(), prefix, search, "objetivoDiaria");
            applyFilterOnParam(params.getIdTipoPassagem(), prefix, search, "idTipoPassagem");
            applyFilterOnParam(params.getDataInicial(), prefix, search, "dataInicio");
            applyFilterOnParam(params.getDataFinal(), prefix, search, "dataFim");
        }
    }

    private static void applyFilterOnStringParam(Optional<String> param, String prefix, StringBuilder search, String filter) {
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslash
        // added before a quote would itself be doubled. So a'b\c becomes a\'b\\c and stays inside
        // the quoted literal.
        param.ifPresent(value -> search.append(FILTERS.get(filter).apply(value.replace("\\", "\\\\").replace("'", "\\'"), prefix)));
    }
    private static void applyFilterOnParam(Optional param, String prefix, StringBuilder search, String filter) {
        // Values go in through toString with no quoting or escaping.
        param.ifPresent(value -> search.append(FILTERS.get(filter).apply(value.toString(), prefix)));
    }

    public static Pageable buildSort(Pageable page) {
        return buildSortField(page, "empenho.numeroEmpenho");
    }

    // Each requested property is matched against the fixed names below and replaced by its backend
    // path, keeping its direction. Properties not listed are dropped, and if all are dropped the
    // result is unsorted. A sort of nome,asc becomes ASC on servidor.nome. Page number and size
    // are kept.
    private static Pageable buildSortField(Pageable page, String fieldEmpenho) {
        List<Sort.Order> orders = new ArrayList<>();
        if (page.getSort().isSorted()) {
            List<Sort.Order> sorts = page.getSort().toList();
            sorts.forEach(sort -> {
                if ("empenho".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, fieldEmpenho));
                if ("nome".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "servidor.nome"));
                if ("cargo".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "servidor.cargo"));
                if ("matricula".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "servidor.matricula"));
                if ("secretaria".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "dotacao.unidade.descricao"));
                if ("dataSaida".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "dataInicio"));
                if ("dataRetorno".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "dataFim"));
                if ("destino".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "destinoViagem.descricao"));
                if ("numeroProcesso".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "numeroProcesso"));
                if ("quantidadeDiarias".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "quantidadeDiaria"));
                if ("valorDiarias".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "valorDiaria"));
                if ("valorTotal".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "valorTotal"));
                if ("valorAnulado".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "anulacaoEmpenho.valor"));
                if ("numeroSolicitacao".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "numeroSolicitacao"));
                // prestacaoContas has no ORDERS entry, so it borrows the numeroSolicitacao entry
                // and sorts on that field.
                if ("prestacaoContas".equals(sort.getProperty()))
                    orders.add(ORDERS.get("numeroSolicitacao").apply(sort, "numeroSolicitacao"));
                if ("dataPrestacao".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "dataPrestacaoContas"));
                if ("valorEmpenho".equals(sort.getProperty()))
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort, "empenho.valor"));
            });
        } else {
            // With no sort requested, results are ordered descending on the empenho field, which
            // is empenho.numeroEmpenho when reached through buildSort.
            orders.add(ORDERS.get("empenho").apply(new Sort.Order(Sort.Direction.DESC, fieldEmpenho), fieldEmpenho));
        }
        return PageRequest.of(page.getPageNumber(), page.getPageSize(), Sort.by(orders));
    }
}
