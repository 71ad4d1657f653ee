package stubs;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the warehouse service (almoxarifado, prefix /almoxarifado-api), as the portal's
 * ItemEstoqueClient, MovimentacaoClient and ORCUnidadeClient read it: stock per cost centre,
 * consumption per cost centre (and its total), stock movements, and the budget units (filtered by
 * the RSQL "search"). Rows are filtered by the request's parameters and paged by page/size.
 * Data: stubs/data/almoxarifado.json.
 */
public class AlmoxarifadoStub implements StubServer.Stub {

    private final Map<String, List<Map<String, Object>>> data = Data.load("almoxarifado");

    @Override
    public String prefix() {
        return "/almoxarifado-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // ItemEstoqueClient.findItemEstoque(ItemEstoquePortalParamsDTO, pageable)
        r.get("/api/itens-estoque-portal", req -> Data.page(Rsql.sort(
                Data.filter(data.get("itensEstoque"), req, "entidade", "exercicio", "orgao", "centroCusto", "item"), req), req));
        // ItemEstoqueClient.findUltimaAtualizacao(FindExercicioParamsPortalDTO)
        r.get("/api/itens-estoque-portal/ultima-atualizacao",
                req -> Data.filter(data.get("ultimasAtualizacoes"), req, "entidade"));
        // ItemEstoqueClient.findItensConsumo(ConsumoPorCentroCustoPortalParamsDTO, pageable)
        r.get("/api/itens-estoque-portal/consumo", req -> Data.page(Rsql.sort(consumo(req), req), req));
        // ItemEstoqueClient.findTotalConsumido(ConsumoPorCentroCustoPortalParamsDTO): same filter, sum of valorTotal
        r.get("/api/itens-estoque-portal/consumo/total", req -> Data.sum(consumo(req), "valorTotal"));
        // MovimentacaoClient.findMovimentacoes(MovimentacaoPortalParamsDTO)
        r.get("/api/movimentacoes-portal", req -> {
            List<Map<String, Object>> rows = Data.filter(data.get("movimentacoes"), req, "entidade", "exercicio", "tipo");
            rows = Data.between(rows, req, "dataInicio", "dataFinal", "data");
            rows = byParam(rows, req.param("centroCusto"), "centroCustoCodigo");
            return byParam(rows, req.param("item"), "itemCodigo");
        });
        // ORCUnidadeClient.findAll(search)
        r.get("/api/orc-unidades", req -> Rsql.filter(data.get("orcUnidades"), req.param("search")));
    }

    private List<Map<String, Object>> consumo(StubServer.Request req) {
        List<Map<String, Object>> rows = Data.filter(data.get("consumos"), req,
                "entidade", "exercicio", "centroCustoOrigem", "centroCustoDestino");
        return Data.between(rows, req, "dataInicio", "dataFinal", "data");
    }

    /** The rows whose field equals the value of a parameter named otherwise (all rows without it). */
    private static List<Map<String, Object>> byParam(List<Map<String, Object>> rows, String value, String field) {
        return value == null || value.isEmpty() ? rows
                : rows.stream().filter(row -> value.equals(String.valueOf(row.get(field)))).collect(java.util.stream.Collectors.toList());
    }
}
