/*
 * Answers GET routes under the shared prefix with figures worked out from the loaded rows rather
 * than stored totals. Allocation balances sum the empenhos, cancellations, liquidacoes, retentions
 * and payments of the year whose allocation id and source code match the row. Revenue collected
 * values sum each revenue's dated balances that fall in the requested period. Monthly routes
 * repeat those computations for each calendar month of the year, and the forecast is split into
 * twelfths rounded down, with December taking the rest. Update-time routes read the row of the
 * asked area, or else the "default" row.
 */
package stubs;

import static stubs.ContabilidadeStub.date;
import static stubs.ContabilidadeStub.dec;
import static stubs.ContabilidadeStub.entEx;
import static stubs.ContabilidadeStub.eq;
import static stubs.ContabilidadeStub.get;
import static stubs.ContabilidadeStub.inPeriod;
import static stubs.ContabilidadeStub.list;
import static stubs.ContabilidadeStub.map;
import static stubs.ContabilidadeStub.number;
import static stubs.ContabilidadeStub.page;
import static stubs.ContabilidadeStub.rows;
import static stubs.ContabilidadeStub.search;
import static stubs.ContabilidadeStub.sum;
import static stubs.ContabilidadeStub.values;
import static stubs.ContabilidadeStub.where;
import static stubs.ContabilidadeStub.without;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the accounting service (contabilidade-api), revenue and budget side: the Feign
 * clients of br.com.ralronex.contabilidade.client for revenues and their collections, allocations
 * (dotacoes) and their balances, the dashboard's monthly figures, financial transfers, revenue
 * waivers and the update times (revisions). Balances are computed from the rows of
 * stubs/data/contabilidade.json: an allocation's committed, liquidated and paid values from the
 * empenhos, liquidacoes and payments on it; a revenue's collected value from its collections in
 * the period. Mounted under the same prefix as {@link ContabilidadeStub}.
 */
public final class ContabilidadeReceitaStub implements StubServer.Stub {

    @Override
    public String prefix() {
        return ContabilidadeStub.PREFIX;
    }

    private static Long entidade(StubServer.Request req) {
        return number(req, "entidade");
    }

    private static Long exercicio(StubServer.Request req) {
        return number(req, "exercicio");
    }

    private static int mes(Object date) {
        return date(date).getMonthValue();
    }

    // ------------------------------------------------------------------ dotacoes

    /** The movements of the year on the allocation: empenhos (net), em liquidacao, liquidacoes, payments. */
    private static final class Movimentos {
        final List<Map<String, Object>> empenhos;
        final List<Map<String, Object>> anulacoes;
        final List<Map<String, Object>> emLiquidacoes;
        final List<Map<String, Object>> liquidacoes;
        final List<Map<String, Object>> pagamentos;

        Movimentos(Long entidade, Long exercicio, LocalDate from, LocalDate to, Predicate<Object> empenho) {
            Predicate<Map<String, Object>> ano = eq("exercicio.exercicio", exercicio).and(eq("exercicio.entidade.id", entidade));
            empenhos = where(rows("empenhos"), ano.and(inPeriod("data", from, to)).and(empenho::test));
            anulacoes = where(rows("anulacoesEmpenho"), ano.and(inPeriod("data", from, to)).and(a -> empenho.test(a.get("empenho"))));
            emLiquidacoes = where(rows("emLiquidacoes"), ano.and(inPeriod("dataEmLiquidacao", from, to)).and(a -> empenho.test(a.get("empenho"))));
            liquidacoes = where(rows("liquidacoes"), ano.and(inPeriod("dataLiquidacao", from, to)).and(a -> empenho.test(a.get("empenho"))));
            pagamentos = where(rows("pagamentos"), eq("centralPagamento.exercicio.exercicio", exercicio)
                .and(eq("centralPagamento.exercicio.entidade.id", entidade)).and(inPeriod("centralPagamento.data", from, to))
                // payments of restos a pagar (empenhos of earlier years) are not the year's allocation movements
                .and(eq("liquidacao.empenho.exercicio.exercicio", exercicio))
                .and(p -> empenho.test(get(p, "liquidacao.empenho"))));
        }

        BigDecimal empenhado() {
            return sum(empenhos, "valor").subtract(sum(anulacoes, "saldoAnulado"));
        }

        BigDecimal emLiquidacao() {
            return sum(emLiquidacoes, "movimentoAtePeriodo.emLiquidacao");
        }

        BigDecimal liquidado() {
            return sum(liquidacoes, "valor");
        }

        BigDecimal retido() {
            return liquidacoes.stream().flatMap(l -> list(l.get("retencoesLiquidacao")).stream())
                .map(rt -> dec(rt.get("valor"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        }

        BigDecimal pago() {
            return sum(pagamentos, "valorLiquido");
        }
    }

    private static Predicate<Object> daDotacao(Map<String, Object> saldo) {
        return e -> Objects.equals(String.valueOf(get(e, "dotacao.id")), String.valueOf(get(saldo, "dotacao.id")))
            && Objects.equals(String.valueOf(get(e, "fonteRecurso.codigo")), String.valueOf(get(saldo, "fonteRecurso.codigo")));
    }

    /** The allocations of the entity and year (one row per allocation and source), with their balances in the period. */
    private static List<Map<String, Object>> dotacoes(Long entidade, Long exercicio, LocalDate from, LocalDate to) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> d : where(rows("dotacoes"), eq("entidade", entidade).and(eq("dotacao.exercicio", exercicio)))) {
            Movimentos m = new Movimentos(entidade, exercicio, from, to, daDotacao(d));
            Map<String, Object> saldo = without(d, "entidade");
            saldo.put("valorEmpenhado", m.empenhado());
            saldo.put("valorEmLiquidacao", m.emLiquidacao());
            saldo.put("valorLiquidado", m.liquidado());
            saldo.put("valorPago", m.pago());
            saldo.put("valorRetido", m.retido());
            result.add(saldo);
        }
        return result;
    }

    private static Map<String, Object> dotacaoValores(List<Map<String, Object>> saldos, boolean comPrevisto) {
        return map("saldoInicial", comPrevisto ? sum(saldos, "valorPrevisto") : BigDecimal.ZERO,
            "saldoAtualizado", comPrevisto ? sum(saldos, "valorAtualizado") : BigDecimal.ZERO,
            "saldoEmpenhado", sum(saldos, "valorEmpenhado"), "saldoLiquidado", sum(saldos, "valorLiquidado"),
            "saldoPagoTotal", sum(saldos, "valorPago"));
    }

    /** Allocations flagged by DotacaoParams: personnel (nature 3.1), education (funcao 12), health (funcao 10). */
    private static Predicate<Map<String, Object>> dotacaoParams(StubServer.Request req) {
        Predicate<Map<String, Object>> test = d -> true;
        if (ContabilidadeStub.flag(req, "isPessoalEncargos")) {
            test = test.and(d -> String.valueOf(get(d, "dotacao.despesa.codigo")).startsWith("31"));
        }
        if (ContabilidadeStub.flag(req, "isEducacao")) {
            test = test.and(eq("dotacao.funcao.codigo", "12"));
        }
        if (ContabilidadeStub.flag(req, "isSaude")) {
            test = test.and(eq("dotacao.funcao.codigo", "10"));
        }
        return test;
    }

    private static void dotacaoRoutes(StubServer.Routes r) {
        r.get("/api/dotacoes/saldos", req -> dotacoes(entidade(req), exercicio(req), null, null));
        r.get("/api/dotacoes/saldos/periodo", req -> dotacoes(entidade(req), exercicio(req), date(req, "dataInicial"), date(req, "dataFinal")));
        r.get("/api/dotacoes/total", req -> map("movimentoAtePeriodo", dotacaoValores(
            search(dotacoes(entidade(req), exercicio(req), date(req, "dataInicial"), date(req, "dataFinal")), req), true)));
        r.get("/api/dotacoes/saldos/mes", req -> {
            Long ano = exercicio(req);
            List<Object> meses = new ArrayList<>();
            for (int mes = 1; mes <= 12; mes++) {
                LocalDate inicio = LocalDate.of(ano.intValue(), mes, 1);
                List<Map<String, Object>> saldos = where(dotacoes(entidade(req), ano, inicio, inicio.plusMonths(1).minusDays(1)), dotacaoParams(req));
                meses.add(map("mes", (long) mes, "valores", dotacaoValores(saldos, mes == 1)));
            }
            return meses;
        });
        // CreditoAdicionalDotacaoFeignClient is in ContabilidadeStub
    }

    // ------------------------------------------------------------------ receitas

    /** The revenues of the entity and year, collections limited to the period, collected value summed. */
    private static List<Map<String, Object>> receitas(Long entidade, Long exercicio, LocalDate from, LocalDate to) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> r : where(rows("receitas"), eq("entidade", entidade).and(eq("exercicio", exercicio)))) {
            Map<String, Object> saldo = new LinkedHashMap<>(r);
            List<Map<String, Object>> datas = where(list(r.get("receitaSaldoDatas")), inPeriod("data", from, to));
            saldo.put("receitaSaldoDatas", datas);
            saldo.put("valorArrecadado", sum(datas, "valores.realizadoLiquido"));
            result.add(saldo);
        }
        return result;
    }

    private static Map<String, Object> receitaDto(Map<String, Object> saldo) {
        return without(saldo, "entidade", "exercicio", "covid");
    }

    private static Map<String, Object> receitaValores(List<Map<String, Object>> saldos) {
        return map("previsto", sum(saldos, "valorOrcado"), "previstoAtualizado", sum(saldos, "valorPrevistoAtualizado"),
            "realizado", sum(saldos, "valorArrecadado"), "atualizado", sum(saldos, "valorAtualizado"));
    }

    private static Predicate<Map<String, Object>> fontesStn(Set<String> codigos, String path) {
        return row -> codigos.isEmpty() || codigos.contains(String.valueOf(get(row, path)));
    }

    private static void receitaRoutes(StubServer.Routes r) {
        r.get("/api/receitas/fontes/covid", req -> page(search(where(receitas(entidade(req), exercicio(req), date(req, "dataInicial"),
            date(req, "dataFinal")), row -> Boolean.TRUE.equals(row.get("covid"))), req), req,
            s -> map("receita", s.get("receita"), "fonteRecurso", s.get("fonteRecurso"), "movimentoAtePeriodo", receitaValores(List.of(s)))));
        r.get("/api/receitas/saldos", req -> {
            Set<String> codigos = values(req, "codigos");
            return where(receitas(entidade(req), exercicio(req), date(req, "dataInicial"), date(req, "dataFinal")),
                row -> codigos.isEmpty() || codigos.stream().anyMatch(c -> String.valueOf(get(row, "receita.codigo")).startsWith(c)))
                .stream().filter(fontesStn(values(req, "fonteSTNCodigos"), "fonteRecurso.codigoSTN"))
                .map(ContabilidadeReceitaStub::receitaDto).collect(Collectors.toList());
        });
        r.get("/api/receitas/total", req -> map("movimentoAtePeriodo", receitaValores(search(receitas(entidade(req), exercicio(req),
            date(req, "dataInicial"), date(req, "dataFinal")), req))));
        // RealizacaoReceitaFeignClient
        r.get("/api/realizacoes-receitas/periodo", req -> where(entEx(rows("realizacoesReceita"), entidade(req), exercicio(req)),
            inPeriod("data", date(req, "dataInicial"), date(req, "dataFinal"))));
    }

    // ------------------------------------------------------------------ dashboard

    /** Per month of the year: collected revenue, committed, liquidated and paid expense, transfers. */
    private static List<Map<String, Object>> arrecadacaoDespesa(StubServer.Request req, boolean covid, Set<String> fontesStn) {
        Long ano = exercicio(req);
        Predicate<Object> empenho = e -> (!covid || Boolean.TRUE.equals(get(e, "covid")))
            && (fontesStn.isEmpty() || fontesStn.contains(String.valueOf(get(e, "fonteRecurso.codigoSTN"))));
        List<Map<String, Object>> receitas = where(rows("receitas"), eq("entidade", entidade(req)).and(eq("exercicio", ano))
            .and(row -> !covid || Boolean.TRUE.equals(row.get("covid"))).and(fontesStn(fontesStn, "fonteRecurso.codigoSTN")));
        List<Map<String, Object>> interferencias = where(rows("interferencias"), eq("idEntidade", entidade(req)).and(eq("exercicio", ano)));
        List<Map<String, Object>> meses = new ArrayList<>();
        for (int mes = 1; mes <= 12; mes++) {
            LocalDate inicio = LocalDate.of(ano.intValue(), mes, 1);
            LocalDate fim = inicio.plusMonths(1).minusDays(1);
            Movimentos m = new Movimentos(entidade(req), ano, inicio, fim, empenho);
            int numero = mes;
            List<Map<String, Object>> repasses = covid ? List.of() : where(interferencias, eq("mes", numero));
            meses.add(map("mes", (long) mes,
                "arrecadado", receitas.stream().flatMap(rc -> where(list(rc.get("receitaSaldoDatas")), inPeriod("data", inicio, fim)).stream())
                    .map(sd -> dec(get(sd, "valores.realizadoLiquido"))).reduce(BigDecimal.ZERO, BigDecimal::add),
                "empenhado", m.empenhado(), "liquidado", m.liquidado(), "pago", m.pago(),
                "repassesRecebidos", sum(repasses, "ingresso"), "repassesEnviados", sum(repasses, "egresso")));
        }
        return meses;
    }

    private static void dashboardRoutes(StubServer.Routes r) {
        r.get("/api/dashboard/arrecadacao-despesa/covid", req -> arrecadacaoDespesa(req, true, Set.of()));
        r.get("/api/dashboard/arrecadacao-despesa/fundeb", req -> arrecadacaoDespesa(req, false, values(req, "fonteSTNCodigos")));
        r.get("/api/dashboard/arrecadacao-despesa", req -> arrecadacaoDespesa(req, ContabilidadeStub.flag(req, "covid"), Set.of()));
        r.get("/api/dashboard/valores-receitas", req -> {
            Long ano = exercicio(req);
            List<Map<String, Object>> saldos = receitas(entidade(req), ano, null, null);
            BigDecimal previsto = sum(saldos, "valorOrcado");
            BigDecimal atualizado = sum(saldos, "valorPrevistoAtualizado");
            List<Object> meses = new ArrayList<>();
            for (int mes = 1; mes <= 12; mes++) {
                LocalDate inicio = LocalDate.of(ano.intValue(), mes, 1);
                LocalDate fim = inicio.plusMonths(1).minusDays(1);
                BigDecimal realizado = saldos.stream().flatMap(s -> where(list(s.get("receitaSaldoDatas")), inPeriod("data", inicio, fim)).stream())
                    .map(sd -> dec(get(sd, "valores.realizadoLiquido"))).reduce(BigDecimal.ZERO, BigDecimal::add);
                // the year's forecast spread over the months (December takes the rounding rest)
                meses.add(map("mes", (long) mes, "valores", map("previsto", twelfth(previsto, mes),
                    "previstoAtualizado", twelfth(atualizado, mes), "realizado", realizado, "atualizado", twelfth(atualizado, mes))));
            }
            return meses;
        });
    }

    private static BigDecimal twelfth(BigDecimal year, int mes) {
        BigDecimal part = year.divide(BigDecimal.valueOf(12), 2, RoundingMode.DOWN);
        return mes < 12 ? part : year.subtract(part.multiply(BigDecimal.valueOf(11)));
    }

    // ------------------------------------------------------------------ transfers, waivers, revisions

    private static Set<String> entidades(StubServer.Request req) {
        return Arrays.stream(Objects.toString(req.param("entidades"), "").split(",")).map(String::trim)
            .filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    /** The statement rows of the entities whose month lies in the period. */
    private static List<Map<String, Object>> interferencias(StubServer.Request req) {
        LocalDate from = date(req, "dataInicial");
        LocalDate to = date(req, "dataFinal");
        Set<String> entidades = entidades(req);
        return where(rows("interferencias"), row -> entidades.contains(String.valueOf(row.get("idEntidade")))
            && !LocalDate.of(((Number) row.get("exercicio")).intValue(), ((Number) row.get("mes")).intValue(), 1)
                .isBefore(from.withDayOfMonth(1))
            && !LocalDate.of(((Number) row.get("exercicio")).intValue(), ((Number) row.get("mes")).intValue(), 1).isAfter(to));
    }

    private static void interferenciaRoutes(StubServer.Routes r) {
        r.get("/api/interferencias-financeiras/repasses", req -> where(rows("repasses"), eq("entidade", entidade(req))
            .and(eq("exercicio", exercicio(req))).and(eq("tipo", number(req, "tipo")))
            .and(inPeriod("data", date(req, "dataInicial"), date(req, "dataFinal"))))
            .stream().map(row -> without(row, "entidade", "exercicio", "tipo", "data")).collect(Collectors.toList()));
        r.get("/api/interferencias-financeiras/demonstrativo/detalhe", req -> where(interferencias(req),
            eq("idExtraOrcamentario", req.param("idExtraOrcamentario") == null || req.param("idExtraOrcamentario").isEmpty()
                ? null : req.param("idExtraOrcamentario"))));
        r.get("/api/interferencias-financeiras/demonstrativo", req -> {
            Map<String, List<Map<String, Object>>> contas = interferencias(req).stream().collect(Collectors.groupingBy(
                row -> row.get("idEntidade") + "/" + row.get("idExtraOrcamentario"), LinkedHashMap::new, Collectors.toList()));
            return contas.values().stream().map(rows -> map("idEntidade", rows.get(0).get("idEntidade"), "exercicio", rows.get(0).get("exercicio"),
                "idExtraOrcamentario", rows.get(0).get("idExtraOrcamentario"), "descricao", rows.get(0).get("descricao"), "mes", null,
                "ingresso", sum(rows, "ingresso"), "egresso", sum(rows, "egresso"))).collect(Collectors.toList());
        });
    }

    private static void renunciaRoutes(StubServer.Routes r) {
        // RenunciaReceitaContabilidadeFeignClient
        r.get("/api/renuncias-receitas/portal", req -> page(where(rows("renunciasReceitas"), eq("entidade", entidade(req))
            .and(eq("exercicio", exercicio(req))).and(eq("tipoTributo", number(req, "tipoTributo")))
            .and(eq("descTipoModalidade", req.param("descTipoModalidade"))).and(eq("setorBeneficiario", req.param("setorBeneficiario")))
            .and(eq("compensacao", req.param("compensacao")))), req));
        r.get("/api/renuncias-receitas/portal/detalhes", req -> page(search(where(entEx(rows("renunciasDetalhes"), entidade(req), exercicio(req)),
            eq("idTipoOperacaoReceita", number(req, "tipoModalidade")).and(inPeriod("data", date(req, "dataInicio"), date(req, "dataFim")))), req),
            req, row -> without(row, "data")));
    }

    /** The last update time of an area, as a JSON string (LocalDateTime). */
    private static Object revision(String area) {
        String data = rows("revisions").stream().filter(eq("area", area)).findFirst()
            .or(() -> rows("revisions").stream().filter(eq("area", "default")).findFirst())
            .map(row -> String.valueOf(row.get("data"))).orElseThrow();
        return new StubServer.Response(200, "\"" + data + "\"", "application/json");
    }

    /** The latest update of the areas whose path ("/" + area) matches the SQL LIKE pattern activeView, else the default. */
    private static Object revisionLike(String pattern) {
        String regex = Arrays.stream(pattern.split("%", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
        return rows("revisions").stream().filter(row -> !pattern.isEmpty() && ("/" + row.get("area")).matches(regex))
            .map(row -> String.valueOf(row.get("data"))).max(Comparator.naturalOrder())
            .map(data -> (Object) new StubServer.Response(200, "\"" + data + "\"", "application/json"))
            .orElseGet(() -> revision("default"));
    }

    private static void revisionRoutes(StubServer.Routes r) {
        r.get("/api/revisions/last-update", req -> revisionLike(Objects.toString(req.param("activeView"), "")));
        for (String area : List.of("despesas", "receitas", "diarias", "adiantamentos", "reembolsos", "emendas-municipais",
            "emendas-federais", "emendas-estaduais", "emendas-empenhos")) {
            r.get("/api/revisions/last-update-" + area, req -> revision(area));
        }
    }

    @Override
    public void routes(StubServer.Routes r) {
        dotacaoRoutes(r);
        receitaRoutes(r);
        dashboardRoutes(r);
        interferenciaRoutes(r);
        renunciaRoutes(r);
        revisionRoutes(r);
    }
}
