/*
 * Loads the accounting rows once into a static map, replacing id references (allocation, empenho,
 * liquidacao) with the referenced rows so that nested paths resolve. Routes then answer GET
 * requests by narrowing those rows with the request's entity, year, period, flags and source
 * codes, then an RSQL search, then sort and page. The package-level helpers (rows, eq, inPeriod,
 * sum, page, without and others) are shared with the revenue class. rows copies only the list, so
 * the row maps are the same objects for every request.
 */
package stubs;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the accounting service (contabilidade-api), expense side: the Feign clients of
 * br.com.ralronex.contabilidade.client that the portal's *Oxy* services call for empenhos and their
 * cancellations, liquidacoes, payments and files, diarias, adiantamentos, passagens, reembolsos,
 * creditos adicionais, convenio counterparts, subsidies, programatica filters and parliamentary
 * amendments. Revenue, allocations, dashboard, transfers, waivers and update times are in
 * {@link ContabilidadeReceitaStub}. Answers from stubs/data/contabilidade.json; the helpers here
 * (entity/year, period, RSQL search, sort and page, totals) serve both.
 */
public final class ContabilidadeStub implements StubServer.Stub {

    static final String PREFIX = "/contabilidade-api";

    /** The data, with the references by id (empenho.dotacao, liquidacao.empenho, ...) joined. */
    static final Map<String, List<Map<String, Object>>> DATA = load();

    @Override
    public String prefix() {
        return PREFIX;
    }

    // ------------------------------------------------------------------ data and helpers

    private static Map<String, List<Map<String, Object>>> load() {
        Map<String, List<Map<String, Object>>> data = Data.load("contabilidade");
        Map<Object, Map<String, Object>> dotacoes = new LinkedHashMap<>();
        data.get("dotacoes").forEach(d -> dotacoes.put(id(get(d, "dotacao.id")), obj(d.get("dotacao"))));
        join(data.get("empenhos"), "dotacao", dotacoes);
        join(data.get("reembolsos"), "dotacao", dotacoes);
        join(data.get("creditosAdicionais"), "dotacao", dotacoes);
        data.get("emendas").forEach(e -> join(list(e.get("dotacoes")), "dotacao", dotacoes));
        Map<Object, Map<String, Object>> empenhos = byId(data.get("empenhos"));
        for (String name : List.of("anulacoesEmpenho", "liquidacoes", "emLiquidacoes", "diarias", "passagens")) {
            join(data.get(name), "empenho", empenhos);
        }
        data.get("diarias").forEach(d -> d.put("movimentoAtePeriodo", get(d, "empenho.movimentoAtePeriodo")));
        // the adiantamento lookup searches numeroEmpenho==n on the diaria rows
        data.get("diarias").forEach(d -> d.put("numeroEmpenho", get(d, "empenho.numeroEmpenho")));
        join(data.get("pagamentos"), "liquidacao", byId(data.get("liquidacoes")));
        return data;
    }

    private static void join(List<Map<String, Object>> rows, String field, Map<Object, Map<String, Object>> targets) {
        rows.forEach(row -> {
            Object ref = row.get(field);
            if (ref instanceof Map && targets.containsKey(id(((Map<?, ?>) ref).get("id")))) {
                row.put(field, targets.get(id(((Map<?, ?>) ref).get("id"))));
            }
        });
    }

    private static Map<Object, Map<String, Object>> byId(List<Map<String, Object>> rows) {
        Map<Object, Map<String, Object>> map = new LinkedHashMap<>();
        rows.forEach(r -> map.put(id(r.get("id")), r));
        return map;
    }

    private static Object id(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    static List<Map<String, Object>> rows(String name) {
        return new ArrayList<>(DATA.get(name));
    }

    static Object get(Object row, String path) {
        return Rsql.get(row, path);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    /** A map of the given keys and values, nulls kept (the DTOs' fields). */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A query parameter, else a header of the same name (some clients send entidade/exercicio as headers). */
    static String value(StubServer.Request req, String name) {
        String value = req.param(name);
        return value != null && !value.isEmpty() ? value : req.header(name);
    }

    static Long number(StubServer.Request req, String name) {
        String value = value(req, name);
        return value == null || value.isBlank() || "null".equals(value) ? null : Long.valueOf(value.trim());
    }

    static boolean flag(StubServer.Request req, String name) {
        return "true".equalsIgnoreCase(req.param(name));
    }

    /** The values of a repeated parameter, also when sent as one comma separated (or [a, b]) value. */
    static Set<String> values(StubServer.Request req, String name) {
        Set<String> set = new LinkedHashSet<>();
        List<String> raw = req.query.get(name);
        if (raw != null) {
            raw.forEach(v -> Arrays.stream(v.replace("[", "").replace("]", "").split(","))
                    .map(String::trim).filter(s -> !s.isEmpty()).forEach(set::add));
        }
        return set;
    }

    private static final List<DateTimeFormatter> DATE_FORMATS = List.of(DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("dd/MM/yyyy"), DateTimeFormatter.ofPattern("M/d/yy"));

    /** A date as the clients send it: ISO, or Spring's short style when the parameter has no format. */
    static LocalDate date(Object value) {
        if (value == null || String.valueOf(value).isBlank()) {
            return null;
        }
        String text = String.valueOf(value).trim();
        if (text.length() > 10 && text.charAt(10) == 'T') {
            text = text.substring(0, 10);
        }
        for (DateTimeFormatter format : DATE_FORMATS) {
            try {
                return LocalDate.parse(text, format);
            } catch (RuntimeException e) {
                // next format
            }
        }
        throw new IllegalArgumentException("date: " + text);
    }

    static LocalDate date(StubServer.Request req, String name) {
        return date(value(req, name));
    }

    /** Whether the row's date at the path lies in [from, to] (an open bound is not applied). */
    static Predicate<Map<String, Object>> inPeriod(String path, LocalDate from, LocalDate to) {
        return row -> {
            LocalDate d = date(get(row, path));
            return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        };
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static Predicate<Map<String, Object>> eq(String path, Object expected) {
        return row -> expected == null || Objects.equals(id(get(row, path)), id(expected));
    }

    /** The rows of the entity and year, by the row's exercicio object (or its entidade/exercicio fields). */
    static List<Map<String, Object>> entEx(List<Map<String, Object>> rows, Long entidade, Long exercicio) {
        return where(rows, row -> {
            boolean nested = row.get("exercicio") instanceof Map;
            return eq(nested ? "exercicio.entidade.id" : "entidade", entidade).test(row)
                    && eq(nested ? "exercicio.exercicio" : "exercicio", exercicio).test(row);
        });
    }

    static BigDecimal dec(Object value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
    }

    static BigDecimal sum(Collection<Map<String, Object>> rows, String path) {
        return rows.stream().map(r -> dec(get(r, path))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The totals of each of the fields over the rows, as one object. */
    static Map<String, Object> sums(Collection<Map<String, Object>> rows, String prefix, String... fields) {
        Map<String, Object> total = new LinkedHashMap<>();
        for (String field : fields) {
            total.put(field, sum(rows, prefix + field));
        }
        return total;
    }

    /** Search (RSQL), then sort, then the requested page, each element mapped. */
    static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Request req, Function<Map<String, Object>, ?> mapper) {
        List<Object> mapped = Rsql.sort(rows, req).stream().map(mapper).collect(Collectors.toList());
        return Data.page(mapped, req);
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Request req) {
        return page(rows, req, Function.identity());
    }

    static List<Map<String, Object>> search(List<Map<String, Object>> rows, StubServer.Request req) {
        return Rsql.filter(rows, req.param("search"));
    }

    /** A copy of the row without the service's own filter fields, as the DTO carries it. */
    static Map<String, Object> without(Map<String, Object> row, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        Arrays.asList(fields).forEach(copy::remove);
        return copy;
    }

    static StubServer.Response notFound(String message) {
        return StubServer.Response.json(404, map("message", message));
    }

    /** code - description, as the report prints it. */
    private static String codeDesc(Object row, String path) {
        Object codigo = get(row, path + ".codigo");
        return codigo == null ? null : codigo + " - " + get(row, path + ".descricao");
    }

    // ------------------------------------------------------------------ empenhos

    private static final String[] SALDOS = {"empenhado", "empenhadoAnulado", "saldoEmpenhado", "saldoAnulado",
        "saldoEmpenhadoLiquido", "saldoLiquidacao", "saldoRetido", "saldoPago", "empenhoPagar", "inscritoProcessado",
        "inscritoAProcessar", "saldoProcessadoCancelado", "saldoAProcessarCancelado", "saldoPagoProcessado", "saldoPagoAProcessar"};

    /** The empenhos that EmpenhoParamsDTO (and the search) select; porExercicio false keeps every year. */
    static List<Map<String, Object>> empenhos(StubServer.Request req, boolean porExercicio) {
        Long entidade = number(req, "entidade");
        Long exercicio = number(req, "exercicio");
        List<Map<String, Object>> rows = where(rows("empenhos"), eq("exercicio.entidade.id", entidade));
        if (flag(req, "onlyRestoPagar")) {
            rows = where(rows, r -> exercicio == null || ((Number) get(r, "exercicio.exercicio")).longValue() < exercicio);
            String origem = req.param("origemRestos");
            if ("PROCESSADO".equals(origem) || "1".equals(origem)) {
                rows = where(rows, r -> dec(get(r, "movimentoAtePeriodo.inscritoProcessado")).signum() > 0);
            } else if ("NAO_PROCESSADO".equals(origem) || "2".equals(origem)) {
                rows = where(rows, r -> dec(get(r, "movimentoAtePeriodo.inscritoAProcessar")).signum() > 0);
            }
        } else if (porExercicio) {
            rows = where(rows, eq("exercicio.exercicio", exercicio));
        }
        if (flag(req, "applyFilterDataEmpenho")) {
            rows = where(rows, inPeriod("data", date(req, "dataInicio"), date(req, "dataFim")));
        }
        rows = where(rows, eq("fonteRecurso.codigo", req.param("fonteRecurso")));
        Set<String> stn = values(req, "fonteSTNCodigos");
        if (!stn.isEmpty()) {
            rows = where(rows, r -> stn.contains(String.valueOf(get(r, "fonteRecurso.codigoSTN"))));
        }
        if (flag(req, "onlyAPagar")) {
            rows = where(rows, r -> dec(get(r, "movimentoAtePeriodo.empenhoPagar")).signum() > 0);
        }
        if (flag(req, "onlyPassagens")) {
            rows = where(rows, r -> Boolean.TRUE.equals(r.get("passagem")));
        }
        if (flag(req, "onlyComprasDireta")) {
            rows = where(rows, r -> Boolean.TRUE.equals(r.get("compraDireta")));
        }
        if (flag(req, "isCovid")) {
            rows = where(rows, r -> Boolean.TRUE.equals(r.get("covid")));
        }
        return search(rows, req);
    }

    private static Map<String, Object> empenhoTotal(List<Map<String, Object>> rows) {
        return map("movimentoAtePeriodo", sums(rows, "movimentoAtePeriodo.", SALDOS), "quantidade", rows.size());
    }

    private static Map<String, Object> dadosRelatorio(Map<String, Object> e) {
        return map("id", e.get("id"), "entidade", get(e, "exercicio.entidade.id"), "numeroEmpenho", e.get("numeroEmpenho"),
            "exercicio", get(e, "exercicio.exercicio"), "data", e.get("data"), "nomeFornecedor", get(e, "credor.nome"),
            "historico", e.get("complementoHistorico"), "valorEmpenhado", get(e, "movimentoAtePeriodo.empenhado"),
            "valorAnulado", get(e, "movimentoAtePeriodo.saldoAnulado"), "valorLiquidado", get(e, "movimentoAtePeriodo.saldoLiquidacao"),
            "valorRetido", get(e, "movimentoAtePeriodo.saldoRetido"), "valorPago", get(e, "movimentoAtePeriodo.saldoPago"),
            "valorAPagar", get(e, "movimentoAtePeriodo.empenhoPagar"));
    }

    private static Map<String, Object> report(Map<String, Object> e) {
        List<Map<String, Object>> itens = list(e.get("itensEmpenho")).stream().map(i -> map("sequencia", i.get("sequencia"),
            "quantidade", i.get("quantidade"), "unidadeMedidaDescricao", get(i, "item.unidadeMedida.descricao"),
            "itemDescricao", get(i, "item.descricao"), "valorUnitario", i.get("valorUnitario"), "subTotal", i.get("subTotal")))
            .collect(Collectors.toList());
        Object despesa = e.get("despesa");
        String codigo = String.valueOf(get(despesa, "codigo"));
        return map("numeroExercicio", e.get("numeroEmpenho") + "/" + get(e, "exercicio.exercicio"),
            "tipoEmpenhoDescricao", get(e, "tipoEmpenho.descricao"),
            "dataEmpenhoFormatada", date(e.get("data")).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
            "credorCodigoNome", get(e, "credor.id") + " - " + get(e, "credor.nome"), "credorCpfCnpj", get(e, "credor.cnpjCpf"),
            "credorEndereco", get(e, "credor.endereco"), "credorBairro", get(e, "credor.bairro"),
            "credorCidade", get(e, "credor.cidade.descricao"), "credorUf", get(e, "credor.cidade.uf"), "credorCep", get(e, "credor.cep"),
            "credorTelefone", get(e, "credor.telefone"), "credorEmail", get(e, "credor.email"),
            "orgaoCodigoDescricao", codeDesc(e, "dotacao.unidade.unidadeSuperior"), "unidadeId", get(e, "dotacao.unidade.id"),
            "unidadeCodigoDescricao", codeDesc(e, "dotacao.unidade"), "funcaoCodigoDescricao", codeDesc(e, "dotacao.funcao"),
            "subfuncaoCodigoDescricao", codeDesc(e, "dotacao.subfuncao"), "programaCodigoDescricao", codeDesc(e, "dotacao.programa"),
            "projetoAtividadeCodigoDescricao", codeDesc(e, "dotacao.projetoAtividade"), "fonteCodigoDescricao", codeDesc(e, "fonteRecurso"),
            "desdobramentoSubCodigoDescricao", codigo + get(despesa, "desdobramento") + get(despesa, "subDesdobramento") + " - " + get(despesa, "descricao"),
            "elementoCodigoDescricao", get(despesa, "formattedCodigo") + " - " + get(despesa, "descricao"),
            "processoNumeroAno", e.get("numeroProcesso") + "/" + e.get("anoProcesso"),
            "tipoLicitacaoDescricao", get(e, "tipoLicitacao.descricao"),
            "licitacaoNumeroAno", e.get("licitacao") == null ? null : get(e, "licitacao.numeroLicitacao") + "/" + get(e, "licitacao.ano"),
            "contratoNumeroAno", e.get("contrato") == null ? null : get(e, "contrato.numeroContrato") + "/" + get(e, "contrato.anoContrato"),
            "solicitacaoNumeroAno", null, "solicitacaoFiscalNome", null,
            "historicoWithComplemento", get(e, "historico.descricao") + " - " + e.get("complementoHistorico"),
            "itens", itens, "assinaturasWorkflow", List.of(), "cabecalho", map("nome", get(e, "exercicio.entidade.nome"),
                "cnpj", get(e, "exercicio.entidade.cnpj"), "endereco", get(e, "exercicio.entidade.endereco")),
            "integradoWorkflow", false);
    }

    /** The empenho with its items (the list routes send the same rows). */
    private static Map<String, Object> empenhoDto(Map<String, Object> e) {
        return without(e, "covid", "compraDireta", "passagem", "despesaCodigo", "despesaElemento", "despesaDesdobramento1",
            "despesaDesdobramento2", "tipoSolicitacao");
    }

    /** Rows of another collection that belong to the empenho of the entity, year and number given. */
    private static List<Map<String, Object>> porEmpenho(String collection, StubServer.Request req, String empenhoPath) {
        return where(rows(collection), eq(empenhoPath + ".exercicio.entidade.id", number(req, "entidade"))
            .and(eq(empenhoPath + ".exercicio.exercicio", number(req, "exercicio")))
            .and(eq(empenhoPath + ".numeroEmpenho", number(req, "numeroEmpenho"))));
    }

    private static void empenhoRoutes(StubServer.Routes r) {
        // EmpenhoFeignClient
        r.get("/api/empenhos/searchWithMovimento", req -> page(empenhos(req, true), req, ContabilidadeStub::empenhoDto));
        r.get("/api/empenhos/saldos-sem-exercicio", req -> page(empenhos(req, false), req, ContabilidadeStub::empenhoDto));
        r.get("/api/empenhos/getTotal", req -> empenhoTotal(empenhos(req, true)));
        r.get("/api/empenhos/get-total/fundeb", req -> empenhoTotal(empenhos(req, true)));
        r.get("/api/empenhos/searchWithMovimentoFornecedores", req -> {
            Map<Object, Map<String, Object>> porCredor = new LinkedHashMap<>();
            Map<Object, List<Map<String, Object>>> grupos = new LinkedHashMap<>();
            for (Map<String, Object> e : Rsql.sort(empenhos(req, true), req)) {
                Object credor = get(e, "credor.id");
                porCredor.putIfAbsent(credor, map("id", credor, "nome", get(e, "credor.nome"), "cnpjCpf", get(e, "credor.cnpjCpf")));
                grupos.computeIfAbsent(credor, k -> new ArrayList<>()).add(e);
            }
            List<Object> fornecedores = new ArrayList<>();
            porCredor.forEach((credor, f) -> {
                f.put("movimentoAtePeriodo", sums(grupos.get(credor), "movimentoAtePeriodo.", SALDOS));
                fornecedores.add(f);
            });
            return Data.page(fornecedores, req);
        });
        r.get("/api/empenhos/detalhes", req -> {
            Long ano = req.param("exercicioEmpenho") != null ? Long.valueOf(req.param("exercicioEmpenho")) : number(req, "exercicio");
            return where(rows("empenhos"), eq("exercicio.entidade.id", number(req, "entidade"))
                .and(eq("exercicio.exercicio", ano)).and(eq("numeroEmpenho", number(req, "numeroEmpenho"))))
                .stream().findFirst().<Object>map(ContabilidadeStub::empenhoDto).orElse(notFound("Empenho não encontrado"));
        });
        r.get("/api/empenhos/{id}/movimentacoes/contabilizadas", req -> where(rows("movimentacoesEmpenho"),
            eq("idEmpenho", req.path.get("id")).and(row -> Boolean.TRUE.equals(row.get("contabilizado"))))
            .stream().map(m -> without(m, "idEmpenho", "contabilizado")).collect(Collectors.toList()));
        r.get("/api/empenhos/saldo-empenho-por-licitacao", req -> {
            List<Map<String, Object>> rows = where(rows("empenhos"), eq("licitacao.id", req.param("idLicitacao")));
            if (rows.isEmpty()) {
                return notFound("Licitação não encontrada");
            }
            Map<String, Object> s = sums(rows, "movimentoAtePeriodo.", SALDOS);
            BigDecimal aPagar = (BigDecimal) s.get("empenhoPagar");
            return map("empenhado", s.get("empenhado"), "anulado", s.get("saldoAnulado"), "liquidado", s.get("saldoLiquidacao"),
                "retido", s.get("saldoRetido"), "pago", s.get("saldoPago"), "aPagar", aPagar, "apagar", aPagar);
        });
        // EmpenhoPortalFeignClient (base .../api/empenhos-portal)
        r.get("/api/empenhos-portal/dados-relatorio", req -> page(empenhos(req, true), req, ContabilidadeStub::dadosRelatorio));
        r.get("/api/empenhos-portal/report", req -> where(rows("empenhos"), eq("exercicio.entidade.id", number(req, "entidade"))
            .and(eq("id", number(req, "idEmpenho")))).stream().findFirst()
            .<Object>map(ContabilidadeStub::report).orElse(notFound("Empenho não encontrado")));
        // AnulacaoEmpenhoFeignClient, EmLiquidacaoFeignClient, ArquivoFeignClient
        r.get("/api/anulacoes-empenhos/por-empenho", req -> porEmpenho("anulacoesEmpenho", req, "empenho"));
        r.get("/api/em-liquidacoes/por-empenho", req -> porEmpenho("emLiquidacoes", req, "empenho"));
        r.get("/api/arquivos/empenhos-liquidacoes", req -> where(rows("arquivosEmpenho"), eq("entidade", number(req, "entidade"))
            .and(eq("exercicio", number(req, "exercicio"))).and(eq("empenho", number(req, "numeroEmpenho")))));
    }

    // ------------------------------------------------------------------ liquidacoes and pagamentos

    /** The liquidacoes that LiquidacaoParamsDTO and the search select. */
    private static List<Map<String, Object>> liquidacoes(StubServer.Request req) {
        Long exercicio = number(req, "exercicio");
        List<Map<String, Object>> rows = where(rows("liquidacoes"), eq("exercicio.entidade.id", number(req, "entidade")));
        rows = flag(req, "onlyRestoPagar")
            ? where(rows, l -> exercicio == null || ((Number) get(l, "empenho.exercicio.exercicio")).longValue() < exercicio)
            : where(rows, eq("exercicio.exercicio", exercicio));
        rows = where(rows, inPeriod("dataLiquidacao", date(req, "dataInicio"), date(req, "dataFim")));
        if (flag(req, "onlyAPagar")) {
            rows = where(rows, l -> dec(get(l, "movimentoAtePeriodo.saldoDisponivel")).signum() > 0);
        }
        Set<String> stn = values(req, "fonteSTNCodigos");
        if (!stn.isEmpty()) {
            rows = where(rows, l -> stn.contains(String.valueOf(get(l, "empenho.fonteRecurso.codigoSTN"))));
        }
        return search(rows, req);
    }

    /** The payments that PagamentoParamsDTO and the search select. */
    private static List<Map<String, Object>> pagamentos(StubServer.Request req) {
        Long exercicio = number(req, "exercicio");
        List<Map<String, Object>> rows = where(rows("pagamentos"), eq("centralPagamento.exercicio.entidade.id", number(req, "entidade"))
            .and(eq("centralPagamento.exercicio.exercicio", exercicio)));
        if (flag(req, "somenteEmpenhosExercicio")) {
            rows = where(rows, eq("liquidacao.empenho.exercicio.exercicio", exercicio));
        }
        if (flag(req, "somenteEmpenhosRestos")) {
            rows = where(rows, p -> exercicio == null || ((Number) get(p, "liquidacao.empenho.exercicio.exercicio")).longValue() < exercicio);
        }
        String contabilizacao = req.param("filterContabilizacao");
        if ("CONTABILIZADOS".equals(contabilizacao) || "NAO_CONTABILIZADOS".equals(contabilizacao)) {
            boolean contabilizado = "CONTABILIZADOS".equals(contabilizacao);
            rows = where(rows, p -> contabilizado == Boolean.TRUE.equals(p.get("contabilizado")));
        }
        rows = where(rows, inPeriod("centralPagamento.data", date(req, "dataInicio"), date(req, "dataFim")));
        Set<String> stn = values(req, "fonteSTNCodigos");
        if (!stn.isEmpty()) {
            rows = where(rows, p -> stn.contains(String.valueOf(get(p, "liquidacao.empenho.fonteRecurso.codigoSTN"))));
        }
        return search(rows, req);
    }

    private static String notas(Map<String, Object> liquidacao) {
        return list(liquidacao.get("documentos")).stream().map(d -> String.valueOf(d.get("numeroDocumento"))).collect(Collectors.joining(", "));
    }

    private static Map<String, Object> despesaPaga(Map<String, Object> p) {
        Map<String, Object> l = obj(p.get("liquidacao"));
        Object fonte = get(l, "empenho.fonteRecurso.codigo");
        return map("entidade", get(l, "exercicio.entidade.id"), "exercicio", get(p, "centralPagamento.exercicio.exercicio"),
            "numeroEmpenho", get(l, "empenho.numeroEmpenho"), "exercicioLiquidacao", get(l, "exercicio.exercicio"),
            "numeroLiquidacao", l.get("numeroLiquidacao"), "numeroCentral", get(p, "centralPagamento.numeroCentral"),
            "fonteRecursoCodigo", fonte == null ? null : Long.valueOf(String.valueOf(fonte)),
            "fonteRecursoDescricao", get(l, "empenho.fonteRecurso.descricao"), "dataLiquidacao", l.get("dataLiquidacao"),
            "dataVencimento", l.get("dataVencimento"), "dataPagamento", get(p, "centralPagamento.data"), "notasFiscais", notas(l),
            "fornecedor", get(l, "empenho.credor.nome"),
            "licitacao", get(l, "empenho.licitacao") == null ? null : get(l, "empenho.licitacao.numeroLicitacao") + "/" + get(l, "empenho.licitacao.ano"),
            "tipoLicitacao", get(l, "empenho.tipoLicitacao.descricao"), "observacao", p.get("observacao"),
            "valorLiquido", p.get("valorLiquido"), "saldoPago", p.get("saldoPago"), "saldoPagoAnulado", p.get("saldoPagoAnulado"));
    }

    private static List<Object> ordemCronologica(List<Map<String, Object>> pagamentos) {
        List<Object> ordem = new ArrayList<>();
        for (Map<String, Object> p : pagamentos) {
            Map<String, Object> l = obj(p.get("liquidacao"));
            ordem.add(map("ordem", (long) ordem.size() + 1, "codigoFonte", get(l, "empenho.fonteRecurso.codigo"),
                "descricao", get(l, "empenho.fonteRecurso.descricao"), "exercicio", get(l, "empenho.exercicio.exercicio"),
                "numeroEmpenho", get(l, "empenho.numeroEmpenho"), "numeroLiquidacao", l.get("numeroLiquidacao"),
                "numeroDocumento", notas(l), "dataLiquidacao", l.get("dataLiquidacao"), "dataVencimento", l.get("dataVencimento"),
                "dataPagamento", get(p, "centralPagamento.data"), "cpfCnpj", get(l, "empenho.credor.cnpjCpf"),
                "nome", get(l, "empenho.credor.nome"), "observacao", p.get("observacao"), "valorLiquido", p.get("valorLiquido")));
        }
        return ordem;
    }

    private static Map<String, Object> pagamentoDto(Map<String, Object> p) {
        return without(p, "contabilizado", "observacao");
    }

    private static void liquidacaoPagamentoRoutes(StubServer.Routes r) {
        // LiquidacaoFeignClient
        r.get("/api/liquidacoes/search-with-saldo", req -> page(liquidacoes(req), req));
        r.get("/api/liquidacoes/total-with-movimentacao", req ->
            sums(liquidacoes(req), "movimentoAtePeriodo.", "liquidado", "liquidadoAnulado", "retido", "pago", "saldoDisponivel"));
        r.get("/api/liquidacoes/por-empenho", req -> porEmpenho("liquidacoes", req, "empenho"));
        // PagamentoFeignClient
        r.get("/api/pagamentos/search-with-movimento", req -> page(pagamentos(req), req, ContabilidadeStub::pagamentoDto));
        r.get("/api/pagamentos/total", req -> {
            List<Map<String, Object>> rows = pagamentos(req);
            return map("valorLiquido", sum(rows, "valorLiquido"), "saldoPago", sum(rows, "saldoPago"),
                "valorRetido", sum(rows, "liquidacao.movimentoAtePeriodo.retido"));
        });
        r.get("/api/pagamentos/portal/despesas-pagas", req -> page(pagamentos(req), req, ContabilidadeStub::despesaPaga));
        r.get("/api/pagamentos/portal/despesas-pagas/total", req -> {
            List<Map<String, Object>> rows = pagamentos(req);
            return map("valor", sum(rows, "valorLiquido"), "saldo", sum(rows, "saldoPago"));
        });
        r.get("/api/pagamentos/portal/ordem-cronologica", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(pagamentos(req));
            rows.sort((a, b) -> Rsql.compareValues(get(a, "centralPagamento.data"), get(b, "centralPagamento.data")));
            return Data.page(ordemCronologica(rows), req);
        });
        r.get("/api/pagamentos/portal/ordem-cronologica/total", req -> sum(pagamentos(req), "valorLiquido"));
        r.get("/api/pagamentos/por-empenho", req -> porEmpenho("pagamentos", req, "liquidacao.empenho").stream()
            .map(ContabilidadeStub::pagamentoDto).collect(Collectors.toList()));
        // RetencaoLiquidacaoFeignClient
        r.get("/api/retencoes-liquidacoes/total-retido", req -> {
            List<Map<String, Object>> rows = entEx(rows("liquidacoes"), number(req, "entidade"), number(req, "exercicio"));
            return rows.stream().flatMap(l -> list(l.get("retencoesLiquidacao")).stream())
                .map(rt -> dec(rt.get("saldoRetido")).subtract(dec(rt.get("saldoRetidoAnulado")))).reduce(BigDecimal.ZERO, BigDecimal::add);
        });
    }

    // ------------------------------------------------------------------ diarias, passagens, reembolsos

    /** Diarias (tipoSolicitacao 1) or adiantamentos (2) of the entity and year, by the search. */
    private static List<Map<String, Object>> diarias(StubServer.Request req) {
        return search(entEx(rows("diarias"), number(req, "entidade"), number(req, "exercicio")), req);
    }

    private static Map<String, Object> diariaDto(Map<String, Object> d) {
        return without(d, "tipoSolicitacao");
    }

    private static void diariaRoutes(StubServer.Routes r) {
        // DiariaFeignClient (specific paths before /api/diarias/{id})
        r.get("/api/diarias/search-with-saldo", req -> page(diarias(req), req, ContabilidadeStub::diariaDto));
        r.get("/api/diarias/adiantamentos-empenhos", req -> page(diarias(req), req, ContabilidadeStub::diariaDto));
        r.get("/api/diarias/total", req -> {
            List<Map<String, Object>> rows = diarias(req);
            // an empenho may pay several diarias: its values count once
            Collection<Map<String, Object>> empenhos = rows.stream().map(d -> obj(d.get("empenho")))
                .collect(Collectors.toMap(e -> id(e.get("id")), e -> e, (a, b) -> a, LinkedHashMap::new)).values();
            return map("valorEmpenho", sum(empenhos, "movimentoAtePeriodo.empenhado"), "valorTotal", sum(rows, "valorTotal"),
                "valorAnulado", sum(empenhos, "movimentoAtePeriodo.saldoAnulado"));
        });
        r.get("/api/diarias/detalhes", req -> where(rows("diarias"), eq("empenho.exercicio.entidade.id", number(req, "entidade"))
            .and(eq("empenho.exercicio.exercicio", number(req, "exercicio"))).and(eq("empenho.numeroEmpenho", number(req, "numeroEmpenho"))))
            .stream().findFirst().<Object>map(ContabilidadeStub::diariaDto).orElse(null));
        r.get("/api/diarias/search-passagens", req -> page(search(entEx(rows("passagens"), number(req, "entidade"),
            number(req, "exercicio")), req), req, p -> without(p, "empenho")));
        r.get("/api/diarias/{id}/anexos", req -> where(rows("anexosDiaria"), eq("idDiaria", req.path.get("id"))
            .and(row -> row.get("idDiaria") != null)).stream().map(a -> without(a, "idDiaria")).collect(Collectors.toList()));
        r.get("/api/diarias/{id}", req -> where(rows("passagens"), eq("id", req.path.get("id"))).stream().findFirst()
            .<Object>map(p -> without(p, "empenho")).orElse(null));
        r.get("/api/objetivos-diarias", req -> rows("objetivosDiaria"));
        r.get("/api/tipos-passagens", req -> List.of(map("codigo", 1, "descricao", "Aérea"), map("codigo", 2, "descricao", "Rodoviária"),
            map("codigo", 3, "descricao", "Ferroviária"), map("codigo", 4, "descricao", "Hidroviária")));
        // DiariaPrestacaoContaFeignClient
        r.get("/api/diarias-prestacoes-contas/empenhos/{idEmpenho}/anexos", req -> where(rows("anexosDiaria"),
            eq("idEmpenho", req.path.get("idEmpenho")).and(row -> row.get("idEmpenho") != null))
            .stream().map(a -> without(a, "idEmpenho")).collect(Collectors.toList()));
        // ReembolsoRessarcimentoFeignClient
        r.get("/api/reembolsos/tipos", req -> List.of(map("codigo", 1, "descricao", "Reembolso"), map("codigo", 2, "descricao", "Ressarcimento")));
        r.get("/api/reembolsos/{id}/anexos", req -> where(rows("anexosDiaria"), eq("idReembolso", req.path.get("id"))
            .and(row -> row.get("idReembolso") != null)).stream().map(a -> without(a, "idReembolso")).collect(Collectors.toList()));
        r.get("/api/reembolsos/{id}", req -> where(rows("reembolsos"), eq("id", req.path.get("id"))).stream().findFirst().orElse(null));
        r.get("/api/reembolsos", req -> page(search(rows("reembolsos"), req), req));
    }

    // ------------------------------------------------------------------ convenios, creditos adicionais, programatica, emendas

    /** Distinct code/description items of the allocations of the entity and year, by code. */
    static List<Map<String, Object>> distinct(List<Map<String, Object>> rows, Function<Map<String, Object>, Object> item) {
        Map<Object, Object> byCode = new java.util.TreeMap<>();
        rows.stream().map(item).filter(Objects::nonNull).forEach(i -> byCode.putIfAbsent(String.valueOf(get(i, "codigo")), i));
        return byCode.values().stream().map(ContabilidadeStub::obj).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> dotacoesDoAno(StubServer.Request req) {
        return where(rows("dotacoes"), eq("entidade", number(req, "entidade")).and(eq("dotacao.exercicio", number(req, "exercicio"))));
    }

    /**
     * An expense nature at a level of detail: its desdobramento (element's 6 digits + 2) or
     * subdesdobramento (+ 2 more), as the empenho's despesa carries them.
     */
    private static Map<String, Object> natureza(Map<String, Object> despesa, int digits, String descricao) {
        String codigo = String.valueOf(despesa.get("codigo")).substring(0, 6) + Objects.toString(despesa.get("desdobramento"), "")
            + Objects.toString(despesa.get("subDesdobramento"), "");
        if (codigo.length() < digits) {
            return null;
        }
        Map<String, Object> item = new LinkedHashMap<>(despesa);
        item.put("codigo", codigo.substring(0, digits));
        // formattedCodigo carries the levels (3.3.90.30.16[.00]) that the portal reads the code from
        String formatted = String.valueOf(despesa.get("formattedCodigo")) + "." + codigo.substring(6, 8);
        item.put("formattedCodigo", digits > 8 ? formatted + "." + codigo.substring(8, 10) : formatted);
        item.put("descricao", descricao);
        return item;
    }

    /** A code parameter without its separators (3.3.90.30 and 339030 alike) nor a LIKE's "%" (339030%); "" when absent. */
    private static String digits(StubServer.Request req, String name) {
        return Objects.toString(req.param(name), "").replace(".", "").replace("%", "");
    }

    /** Programatica lists of the year: from the allocations; the natures below the element from the empenhos. */
    private static void programaticaRoutes(StubServer.Routes r, String base, boolean emendas) {
        Function<StubServer.Request, List<Map<String, Object>>> dots = req -> {
            List<Map<String, Object>> rows = dotacoesDoAno(req);
            if (emendas) {
                Set<Object> ids = rows("emendas").stream().flatMap(e -> list(e.get("dotacoes")).stream())
                    .map(d -> id(get(d, "dotacao.id"))).collect(Collectors.toSet());
                rows = where(rows, d -> ids.contains(id(get(d, "dotacao.id"))));
            }
            return rows;
        };
        r.get(base + "/orgaos", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.unidade.unidadeSuperior"))));
        r.get(base + "/unidades", req -> distinct(where(dots.apply(req), eq("dotacao.unidade.unidadeSuperior.codigo",
            req.param("orgao") == null || req.param("orgao").isEmpty() ? null : req.param("orgao"))), d -> obj(get(d, "dotacao.unidade"))));
        r.get(base + "/funcoes", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.funcao"))));
        r.get(base + "/subfuncoes", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.subfuncao"))));
        r.get(base + "/programas", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.programa"))));
        r.get(base + "/projetos-atividades", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.projetoAtividade"))));
        r.get(base + "/elementos", req -> distinct(dots.apply(req), d -> obj(get(d, "dotacao.despesa"))));
        r.get(base + "/fontes", req -> distinct(dots.apply(req), d -> without(obj(d.get("fonteRecurso")), "codigoSTN")));
        Function<StubServer.Request, List<Map<String, Object>>> despesasEmpenhadas = req -> entEx(rows("empenhos"),
            number(req, "entidade"), number(req, "exercicio")).stream().map(e -> obj(e.get("despesa"))).collect(Collectors.toList());
        if (emendas) {
            r.get(base + "/despesas", req -> distinct(despesasEmpenhadas.apply(req).stream()
                .filter(d -> String.valueOf(d.get("codigo")).startsWith(digits(req, "elemento")))
                .map(d -> natureza(d, 8, String.valueOf(d.get("descricao")))).collect(Collectors.toList()), d -> d));
        } else {
            r.get(base + "/desdobramentos", req -> distinct(despesasEmpenhadas.apply(req).stream()
                .filter(d -> String.valueOf(d.get("codigo")).startsWith(digits(req, "elemento")))
                .map(d -> natureza(d, 8, String.valueOf(d.get("descricao")))).collect(Collectors.toList()), d -> d));
            r.get(base + "/subdesdobramentos", req -> distinct(despesasEmpenhadas.apply(req).stream()
                .filter(d -> (String.valueOf(d.get("codigo")).substring(0, 6) + Objects.toString(d.get("desdobramento"), ""))
                    .startsWith(digits(req, "desdobramento")))
                .map(d -> natureza(d, 10, String.valueOf(d.get("descricao")))).collect(Collectors.toList()), d -> d));
        }
    }

    /** The amendments of the entity and year in one sphere, by the search. */
    private static List<Map<String, Object>> emendas(StubServer.Request req, String esfera) {
        return search(where(entEx(rows("emendas"), number(req, "entidade"), number(req, "exercicio")), eq("esfera", esfera)), req);
    }

    private static Map<String, Object> emendaList(Map<String, Object> e) {
        return map("id", e.get("id"), "numero", e.get("numero"), "planoAcao", e.get("planoAcao"), "ano", e.get("ano"),
            "tipoTransferencia", e.get("tipoTransferencia"), "origem", e.get("origem"),
            "autores", list(e.get("autores")).stream().map(a -> a.get("nome") + " (" + a.get("partido") + ")").collect(Collectors.joining(", ")),
            "autoresExportacao", e.get("autoresExportacao"), "objetoFinalidade", e.get("objetoFinalidade"),
            "localidadeBeneficiada", e.get("localidadeBeneficiada"), "localidadesBeneficiadas", e.get("localidadesBeneficiadas"),
            "valorPrevisto", e.get("valorPrevisto"), "valorRepassado", e.get("valorRepassado"), "convenio", e.get("convenio"),
            "contrato", e.get("contrato"), "funcaoOrcamentaria", e.get("funcaoOrcamentaria"), "planoTrabalho", e.get("planoTrabalho"));
    }

    private static Map<String, Object> emendaDto(Map<String, Object> e) {
        return map("id", e.get("id"), "numero", e.get("numero"), "ano", e.get("ano"), "planoAcao", e.get("planoAcao"),
            "tipoTransferencia", e.get("tipoTransferencia"), "origem", e.get("origem"), "localidadeBeneficiada", e.get("localidadeBeneficiada"),
            "esfera", e.get("esfera"), "objetoFinalidade", e.get("objetoFinalidade"), "autores", e.get("autores"),
            "valorPrevisto", e.get("valorPrevisto"), "valorRepassado", e.get("valorRepassado"), "dotacoes", e.get("dotacoes"),
            "planosTrabalhos", e.get("planosTrabalhos"), "documentos", e.get("documentos"), "informacaoAdicional", e.get("informacaoAdicional"),
            "destinacoesRecursos", e.get("destinacoesRecursos"));
    }

    private static final Map<String, Long> ESFERA_CODIGO = Map.of("ESTADUAL", 1L, "MUNICIPAL", 2L, "FEDERAL", 4L);

    /** One row per empenho of each amendment of the entity and year, moved in the period, by the search. */
    private static List<Map<String, Object>> emendaEmpenhos(StubServer.Request req) {
        Map<Object, Map<String, Object>> empenhos = byId(rows("empenhos"));
        LocalDate inicio = date(req, "dataInicioMovimentacao");
        LocalDate fim = date(req, "dataFimMovimentacao");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> emenda : entEx(rows("emendas"), number(req, "entidade"), number(req, "exercicio"))) {
            for (Object idEmpenho : (List<?>) emenda.get("empenhos")) {
                Map<String, Object> e = empenhos.get(id(idEmpenho));
                if (!inPeriod("data", inicio, fim).test(e)) {
                    continue;
                }
                rows.add(map("idEmenda", emenda.get("id"), "numeroEmenda", emenda.get("numero"), "anoEmenda", emenda.get("ano"),
                    "esferaGoverno", map("codigo", ESFERA_CODIGO.get(emenda.get("esfera")), "descricao", emenda.get("origem")),
                    "autoria", emenda.get("autoresExportacao"), "tipoTransferencia", emenda.get("tipoTransferencia"),
                    "historico", get(e, "historico.descricao"), "complementoHistorico", e.get("complementoHistorico"),
                    "fornecedorDocumento", get(e, "credor.cnpjCpf"), "fornecedorNome", get(e, "credor.nome"),
                    "idEmpenho", e.get("id"), "numeroEmpenho", e.get("numeroEmpenho"), "anoEmpenho", get(e, "exercicio.exercicio"),
                    "empenhado", get(e, "movimentoAtePeriodo.saldoEmpenhadoLiquido"), "liquidado", get(e, "movimentoAtePeriodo.saldoLiquidacao"),
                    "retido", get(e, "movimentoAtePeriodo.saldoRetido"), "pago", get(e, "movimentoAtePeriodo.saldoPago")));
            }
        }
        return search(rows, req);
    }

    private static void emendaRoutes(StubServer.Routes r) {
        String base = "/api/emendas-parlamentares/portal";
        programaticaRoutes(r, base + "/programatica", true);
        // EmendaParlamentarEmpenhoFeignClient (base .../portal/empenhos)
        r.get(base + "/empenhos/movimentacoes", req -> page(emendaEmpenhos(req), req));
        r.get(base + "/empenhos/movimentacoes/totalizadores", req -> {
            List<Map<String, Object>> rows = emendaEmpenhos(req);
            return map("valorTotalEmpenhado", sum(rows, "empenhado"), "valorTotalLiquidado", sum(rows, "liquidado"),
                "valorTotalRetido", sum(rows, "retido"), "valorTotalPago", sum(rows, "pago"));
        });
        // EmendaParlamentarPortalFeignClient (base .../portal)
        r.get(base + "/tipos-transferencias", req -> List.of(map("codigo", 1L, "descricao", "TRANSFERENCIA ESPECIAL"),
            map("codigo", 2L, "descricao", "TRANSFERENCIA COM FINALIDADE DEFINIDA")));
        r.get(base + "/tipos-origens", req -> List.of(map("codigo", 1L, "descricao", "Federal"), map("codigo", 2L, "descricao", "Estadual"),
            map("codigo", 3L, "descricao", "Municipal")));
        for (String[] esfera : new String[][] {{"municipais", "MUNICIPAL"}, {"federais", "FEDERAL"}, {"estaduais", "ESTADUAL"}}) {
            r.get(base + "/" + esfera[0], req -> page(emendas(req, esfera[1]), req, ContabilidadeStub::emendaList));
            r.get(base + "/" + esfera[0] + "/totalizadores", req -> {
                List<Map<String, Object>> rows = emendas(req, esfera[1]);
                return map("valorPrevisto", sum(rows, "valorPrevisto"), "valorRepassado", sum(rows, "valorRepassado"));
            });
        }
        r.get(base + "/{id}/licitacoes", req -> emendas(req, null).stream().filter(eq("id", req.path.get("id")))
            .flatMap(e -> list(e.get("licitacoes")).stream()).collect(Collectors.toList()));
        r.get(base + "/{id}", req -> emendas(req, null).stream().filter(eq("id", req.path.get("id"))).findFirst()
            .<Object>map(ContabilidadeStub::emendaDto).orElse(null));
        // EmendaParlamentarMovimentacaoFeignClient: the movements of the amendment's empenhos
        r.get("/api/emendas-parlamentares/{idEmenda}/movimentacoes", req -> {
            Set<Object> empenhos = where(rows("emendas"), eq("id", req.path.get("idEmenda"))).stream()
                .flatMap(e -> ((List<?>) e.get("empenhos")).stream()).map(ContabilidadeStub::id).collect(Collectors.toSet());
            return where(rows("movimentacoesEmpenho"), m -> empenhos.contains(id(m.get("idEmpenho"))))
                .stream().map(m -> without(m, "idEmpenho", "contabilizado")).collect(Collectors.toList());
        });
    }

    @Override
    public void routes(StubServer.Routes r) {
        empenhoRoutes(r);
        liquidacaoPagamentoRoutes(r);
        diariaRoutes(r);
        emendaRoutes(r);
        programaticaRoutes(r, "/api/programatica/portal", false);
        // ContrapartidaFeignClient
        r.get("/api/convenios/{idConvenio}/contrapartidas", req -> where(rows("contrapartidas"),
            eq("idConvenio", req.path.get("idConvenio")).and(eq("tipo", number(req, "tipo")))));
        // ConvenioFeignClient
        r.get("/api/convenios/subvencoes/valores-liberados", req -> {
            Set<String> ids = values(req, "idsSubvencoes");
            return where(rows("valoresLiberadosSubvencao"), v -> ids.contains(String.valueOf(v.get("subvencao"))));
        });
        // CreditoAdicionalDotacaoFeignClient
        r.get("/api/creditos-adicionais-dotacoes/saldos", req -> page(search(entEx(rows("creditosAdicionais"),
            number(req, "entidade"), number(req, "exercicio")), req), req, c -> without(c, "entidade", "exercicio", "creditoAdicional")));
    }
}
