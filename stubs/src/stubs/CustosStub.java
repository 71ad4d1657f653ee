/*
 * Serves cost view lines and their registers from the JSON data loaded once. The view routes sort
 * lines by exercicio, mes and id, and linha swaps each register id for its descricao. The Cube.js
 * route applies linha before filtering and grouping, so its filters and dimensions match
 * descriptions, not ids.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the cost allocation service (custos, prefix /custos-api), as the portal's
 * AlocadorCustoFeignClient reads it: the cost view lines (all, or filtered by the
 * VisaoCustoParamsDTO body: entidade, exercicio, month range and chosen registers), the Cube.js
 * load over the same lines (cube "VisaoCusto": the query's dimensions group the lines, the measure
 * "VisaoCusto.valor" sums them, "equals" filters keep them), and the registers (cost centres,
 * cost objects, divisors, official indicators) filtered by the RSQL search and paged.
 * Data: stubs/data/custos.json.
 */
public class CustosStub implements StubServer.Stub {

    private static final String CUBE = "VisaoCusto.";

    /** The registers: the field of a view line and the collection naming it. */
    private static final Map<String, String> CADASTROS = Map.of("centroCusto", "centrosCusto",
            "objetoCusto", "objetosCusto", "divisor", "divisores", "indicadorOficial", "indicadoresOficiais");

    private final Map<String, List<Map<String, Object>>> data = Data.load("custos");

    @Override
    public String prefix() {
        return "/custos-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // loadPortal(cubeQuery)
        r.post("/api/portal-transparencia/cube/load", this::load);
        // postVisaoCustoCubePortalTransparenciaVisaoCustoCube(VisaoCustoParamsDTO)
        r.post("/api/portal-transparencia/visao-custo-cube", req -> visoes(filtro(json(req))));
        // findVisaoCustoCubePortalTransparenciaVisaoCustoCube()
        r.get("/api/portal-transparencia/visao-custo-cube", req -> visoes(v -> true));
        // findAllCentroCusto / findAllObjetoCusto / findAllDivisor / findAllIndicadorOficial(search, pageable)
        r.get("/api/centros-custo", req -> cadastro("centrosCusto", req));
        r.get("/api/objetos-custo", req -> cadastro("objetosCusto", req));
        r.get("/api/divisores", req -> cadastro("divisores", req));
        r.get("/api/indicadores-oficiais", req -> cadastro("indicadoresOficiais", req));
    }

    private Object cadastro(String colecao, StubServer.Request req) {
        return Data.page(Rsql.sort(Rsql.filter(data.get(colecao), req.param("search")), req), req);
    }

    private static JsonNode json(StubServer.Request req) {
        try {
            return req.body == null || req.body.length == 0 ? StubServer.JSON.createObjectNode()
                    : StubServer.JSON.readTree(req.body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The view lines the params keep: each filter applies only when given. */
    private static Predicate<Map<String, Object>> filtro(JsonNode p) {
        Predicate<Map<String, Object>> result = v -> true;
        for (String campo : List.of("entidade", "exercicio")) {
            if (p.hasNonNull(campo)) {
                long valor = p.get(campo).asLong();
                result = result.and(v -> numero(v.get(campo)) == valor);
            }
        }
        if (p.hasNonNull("mesInicial")) {
            long mes = p.get("mesInicial").asLong();
            result = result.and(v -> numero(v.get("mes")) >= mes);
        }
        if (p.hasNonNull("mesFinal")) {
            long mes = p.get("mesFinal").asLong();
            result = result.and(v -> numero(v.get("mes")) <= mes);
        }
        Map<String, String> listas = Map.of("centrosCusto", "centroCusto", "objetosCusto", "objetoCusto",
                "divisores", "divisor", "indicadoresOficiais", "indicadorOficial");
        for (Map.Entry<String, String> e : listas.entrySet()) {
            JsonNode ids = p.get(e.getKey());
            if (ids != null && ids.isArray() && ids.size() > 0) {
                List<Long> escolhidos = new ArrayList<>();
                ids.forEach(id -> escolhidos.add(id.asLong()));
                result = result.and(v -> escolhidos.contains(numero(v.get(e.getValue()))));
            }
        }
        return result;
    }

    /** The view lines as VisaoCustoPortalDTO carries them: registers by their description. */
    private List<Map<String, Object>> visoes(Predicate<Map<String, Object>> filtro) {
        return data.get("visoes").stream().filter(filtro)
                .sorted(Comparator.comparing((Map<String, Object> v) -> numero(v.get("exercicio")))
                        .thenComparing(v -> numero(v.get("mes"))).thenComparing(v -> numero(v.get("id"))))
                .map(this::linha).collect(Collectors.toList());
    }

    private Map<String, Object> linha(Map<String, Object> v) {
        Map<String, Object> row = new LinkedHashMap<>(v);
        CADASTROS.forEach((campo, colecao) -> row.put(campo, data.get(colecao).stream()
                .filter(c -> numero(c.get("id")) == numero(v.get(campo)))
                .map(c -> c.get("descricao")).findFirst().orElse(null)));
        return row;
    }

    /** A Cube.js load over the view lines: group by the dimensions, sum the measure, keep by the filters. */
    private Object load(StubServer.Request req) {
        JsonNode body = json(req);
        JsonNode query = body.has("query") ? body.get("query") : body;
        List<String> dimensoes = new ArrayList<>();
        List<String> medidas = new ArrayList<>();
        // Only dimensions, measures and filters are read here, while Cube.js also applies order,
        // limit and timeDimensions; groups keep the data's order.
        query.path("dimensions").forEach(d -> dimensoes.add(d.asText()));
        query.path("measures").forEach(m -> medidas.add(m.asText()));
        Predicate<Map<String, Object>> filtro = v -> true;
        for (JsonNode f : query.path("filters")) {
            String campo = f.path("member").asText().replace(CUBE, "");
            List<String> valores = new ArrayList<>();
            f.path("values").forEach(x -> valores.add(x.asText()));
            // Unlike Cube.js, which also has operators such as contains, gt and set, any operator
            // other than notEquals is matched here as equals against the member's text.
            String operador = f.path("operator").asText("equals");
            Predicate<Map<String, Object>> um = v -> valores.contains(String.valueOf(v.get(campo)));
            filtro = filtro.and("notEquals".equals(operador) ? um.negate() : um);
        }
        Map<List<Object>, List<Map<String, Object>>> grupos = data.get("visoes").stream().map(this::linha).filter(filtro)
                .collect(Collectors.groupingBy(v -> dimensoes.stream().map(d -> v.get(d.replace(CUBE, "")))
                        .collect(Collectors.toList()), LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> linhas = new ArrayList<>();
        grupos.forEach((chave, itens) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < dimensoes.size(); i++) {
                row.put(dimensoes.get(i), chave.get(i));
            }
            for (String medida : medidas) {
                String campo = medida.replace(CUBE, "");
                row.put(medida, "count".equals(campo) ? BigDecimal.valueOf(itens.size()) : Data.sum(itens, campo));
            }
            linhas.add(row);
        });
        Map<String, Object> anotacao = new LinkedHashMap<>();
        Map<String, Object> dims = new LinkedHashMap<>();
        // Cube.js gives each member its schema type, but here every dimension is typed string and
        // every measure number.
        dimensoes.forEach(d -> dims.put(d, Map.of("title", d.replace(CUBE, ""), "type", "string")));
        Map<String, Object> meas = new LinkedHashMap<>();
        medidas.forEach(m -> meas.put(m, Map.of("title", m.replace(CUBE, ""), "type", "number")));
        anotacao.put("dimensions", dims);
        anotacao.put("measures", meas);
        Map<String, Object> resposta = new LinkedHashMap<>();
        resposta.put("query", StubServer.JSON.convertValue(query, Map.class));
        resposta.put("data", linhas);
        resposta.put("annotation", anotacao);
        return resposta;
    }

    private static long numero(Object value) {
        return value == null ? Long.MIN_VALUE : Long.parseLong(String.valueOf(value));
    }
}
