package stubs;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the tax service (tributos, prefix /tributos-api), as the portal's
 * MovimentacaoTributoFeignClient reads it: tax movements (cancellations by exemption, amnesty,
 * remission, lapse, ...) filtered by entidade, period (dataInicial/dataFinal), classificacaoTributo
 * and tipoMovimentacaoTributo; the tax classifications; the cancelled amount per classification
 * and the total, both summed from the movement rows. Data: stubs/data/tributos.json.
 */
public class TributosStub implements StubServer.Stub {

    private static final String BASE = "/api/movimentacoes-tributo";

    private final Map<String, List<Map<String, Object>>> data = Data.load("tributos");

    @Override
    public String prefix() {
        return "/tributos-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // findMovimentacoes(MovimentacaoTributoParams, pageable)
        r.get(BASE, req -> Data.page(movimentacoes(req).stream()
                .sorted(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("dataSituacao")))
                        .thenComparing(m -> ((Number) m.get("id")).longValue()))
                .map(TributosStub::dto).collect(Collectors.toList()), req));
        // getClassificacoes()
        r.get(BASE + "/classificacoes", req -> data.get("classificacoes"));
        // getResumoCancelamentos(params, pageable): the cancelled amount per classification
        r.get(BASE + "/resumo-cancelamentos", req -> Data.page(resumo(req), req));
        // getTotalCancelamentos(params)
        r.get(BASE + "/total-cancelamentos", req -> Map.of("valorTotal", Data.sum(movimentacoes(req), "valor")));
    }

    private List<Map<String, Object>> movimentacoes(StubServer.Request req) {
        return Data.between(Data.filter(data.get("movimentacoes"), req, "entidade", "classificacaoTributo", "tipoMovimentacaoTributo"),
                req, "dataInicial", "dataFinal", "dataSituacao");
    }

    private List<Map<String, Object>> resumo(StubServer.Request req) {
        Map<Object, List<Map<String, Object>>> porClassificacao = movimentacoes(req).stream()
                .collect(Collectors.groupingBy(m -> m.get("classificacaoTributo"), LinkedHashMap::new, Collectors.toList()));
        return porClassificacao.entrySet().stream()
                .sorted(Comparator.comparing(e -> ((Number) e.getKey()).longValue()))
                .map(e -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("classificacaoTributo", String.valueOf(e.getKey()));
                    row.put("descricao", data.get("classificacoes").stream()
                            .filter(c -> String.valueOf(c.get("codigo")).equals(String.valueOf(e.getKey())))
                            .map(c -> c.get("descricao")).findFirst().orElse(null));
                    BigDecimal total = Data.sum(e.getValue(), "valor");
                    row.put("valorTotal", total);
                    return row;
                }).collect(Collectors.toList());
    }

    /** A movement row as MovimentacaoTributoDTO carries it. */
    private static Map<String, Object> dto(Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : List.of("id", "dataSituacao", "cpfCnpj", "contribuinte", "especie", "justificativa", "valor")) {
            row.put(field, m.get(field));
        }
        return row;
    }
}
