package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the assets service (patrimonio, prefix /patrimonio-api), as the portal's BemClient,
 * VeiculoClient and MovimentacaoGaragemClient read it: goods (bens) with their operations,
 * places, measures, domains and commitments; vehicles with their expenses per category and files;
 * garage movements; and the last-update dates. Lists are filtered by the request's parameters or
 * its RSQL "search", sorted and paged by page/size/sort; expense totals are summed from the
 * expense rows. Data: stubs/data/patrimonio.json.
 */
public class PatrimonioStub implements StubServer.Stub {

    /** The portal's one-letter kinds of goods and the service's names for them. */
    private static final Map<String, String> TIPOS = Map.of("M", "MOVEL", "I", "IMOVEL", "V", "VEICULO",
            "B", "BEM_INTANGIVEL", "T", "TITULO_VALOR", "S", "SEMOVENTE");

    /** Expense categories: the route's last path part, and the field of the per-vehicle totals. */
    private static final Map<String, String> CATEGORIAS = new LinkedHashMap<>();

    static {
        CATEGORIAS.put("MANUTENCAO", "valorManutencao");
        CATEGORIAS.put("PNEU", "valorPneu");
        CATEGORIAS.put("BATERIA", "valorBateria");
        CATEGORIAS.put("ABASTECIMENTO", "valorAbastecimento");
        CATEGORIAS.put("PECA", "valorPeca");
    }

    private final Map<String, List<Map<String, Object>>> data = Data.load("patrimonio");

    @Override
    public String prefix() {
        return "/patrimonio-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // BemClient.findAll(search, pageable): the goods the RSQL search keeps, each with its incorporation
        r.get("/api/bens-portal", req -> Data.page(Rsql.sort(
                Rsql.filter(bens(), req.param("search")), req), req));
        // BemClient.findById(PatrimonioOxyParams): one good, by idBemOxy or by entidade/tipo/bem
        r.get("/api/bens-portal/bem", req -> filtrarBens(req).stream().findFirst().orElse(null));
        // BemClient.getListPatrimonioBem(PatrimonioOxyParams, pageable)
        r.get("/api/bens-portal/listagem", req -> Data.page(Rsql.sort(
                filtrarBens(req).stream().map(PatrimonioStub::listagem).collect(Collectors.toList()), req), req));
        // BemClient.findUltimasAtualizacoes(FindExercicioOxyParams)
        r.get("/api/bens-portal/ultima-atualizacao", req -> Data.filter(data.get("ultimasAtualizacoesBens"), req, "entidade"));
        // BemClient.findLocaisInferioresAoLocalAtualDoBem(idBem)
        r.get("/api/bens-portal/{idBem}/locais", req -> doBem(req, "locais"));
        // BemClient.findAllOperacoes()
        r.get("/api/bens-portal/operacoes", req -> data.get("operacoes"));
        // BemClient.findEmpenhos(PatrimonioOxyParams): commitments of the good idBemOxy names
        r.get("/api/bens-portal/empenhos", req -> Data.filter(data.get("empenhos"), req, "entidade", "idBemOxy"));
        // BemClient.findAllMedidas(idBem)
        r.get("/api/bens-portal/{idBem}/medidas", req -> doBem(req, "medidas"));
        // BemClient.findAllDominios(idBem)
        r.get("/api/bens-portal/{idBem}/dominios", req -> doBem(req, "dominios"));

        // VeiculoClient.findAllByEntidade(search, pageable)
        r.get("/api/veiculos-portal", req -> Data.page(Rsql.sort(
                Rsql.filter(data.get("veiculos"), req.param("search")), req), req));
        // VeiculoClient.getGastosVeiculo(VeiculoOxyParams, tipoGasto): totals per vehicle and category
        r.get("/api/veiculos-portal/gastos", this::gastosPorVeiculo);
        // VeiculoClient.findAlienacoes(): the operations that incorporated some vehicle, by description
        r.get("/api/veiculos-portal/alienacoes", req -> {
            Set<Object> usadas = data.get("veiculos").stream().map(v -> v.get("incorporacaoOxy")).collect(Collectors.toSet());
            return data.get("operacoes").stream().filter(o -> usadas.contains(o.get("idOxy")))
                    .sorted(Comparator.comparing(o -> String.valueOf(o.get("descricao")))).collect(Collectors.toList());
        });
        // VeiculoClient.findVeiculo(VeiculoOxyParams)
        r.get("/api/veiculos-portal/veiculo", req -> veiculos(req).stream().findFirst().orElse(null));
        // VeiculoClient.findVeiculoArquivos(VeiculoOxyParams)
        r.get("/api/veiculos-portal/arquivos", req -> {
            Set<Object> ids = veiculos(req).stream().map(v -> v.get("veiculoOxy")).collect(Collectors.toSet());
            return data.get("arquivosVeiculos").stream().filter(a -> ids.contains(a.get("veiculoOxy"))).collect(Collectors.toList());
        });
        // VeiculoClient.findGastos{Manutencao,Pneu,Bateria,Abastecimento,Peca}ByVeiculo(VeiculoOxyParams)
        for (String categoria : CATEGORIAS.keySet()) {
            r.get("/api/veiculos-portal/gastos/" + categoria.toLowerCase(), req -> gastos(req, null).stream()
                    .filter(g -> categoria.equals(g.get("categoria"))).collect(Collectors.toList()));
        }
        // VeiculoClient.findUltimaAtualizacao(FindExercicioOxyParams)
        r.get("/api/veiculos-portal/ultima-atualizacao", req -> Data.filter(data.get("ultimasAtualizacoesVeiculos"), req, "entidade"));

        // MovimentacaoGaragemClient.findMovimentosGaragem(MovimentoGaragemParams, pageable)
        r.get("/api/movimentos-garagem-portal", req -> Data.page(Rsql.sort(movimentos(req), req), req));
        // MovimentacaoGaragemClient.findMovimentoGaragem(MovimentoGaragemParams): a JSON null when none matches, as a
        // server answers an empty Optional (the portal's decoder reads it as Optional.empty())
        r.get("/api/movimentos-garagem-portal/movimento", req -> {
            List<Map<String, Object>> rows = movimentos(req);
            return rows.isEmpty() ? new StubServer.Response(200, "null", "application/json") : rows.get(0);
        });
    }

    /** The goods, each with its incorporation operation (PatrimonioBemOxy). */
    private List<Map<String, Object>> bens() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> bem : data.get("bens")) {
            Map<String, Object> row = new LinkedHashMap<>(bem);
            row.put("incorporacao", operacao(bem.get("incorporacaoOxy")));
            result.add(row);
        }
        return result;
    }

    private Map<String, Object> operacao(Object idOxy) {
        return data.get("operacoes").stream().filter(o -> Objects.equals(o.get("idOxy"), idOxy)).findFirst().orElse(null);
    }

    /** The goods that the PatrimonioOxyParams of the request select. */
    private List<Map<String, Object>> filtrarBens(StubServer.Request req) {
        List<Map<String, Object>> rows = Data.filter(bens(), req, "entidade", "bem", "chapa", "idBemOxy");
        String tipo = req.param("tipo");
        if (tipo != null && !tipo.isEmpty()) {
            String oxy = TIPOS.getOrDefault(tipo, tipo);
            rows = keep(rows, b -> oxy.equals(b.get("tipo")));
        }
        String descricao = req.param("descricao");
        if (descricao != null && !descricao.isEmpty()) {
            rows = keep(rows, b -> String.valueOf(b.get("descricao")).toUpperCase().contains(descricao.toUpperCase()));
        }
        String baixado = req.param("baixado");
        if (baixado != null && !baixado.isBlank()) {
            boolean sim = baixado.equalsIgnoreCase("S") || baixado.equalsIgnoreCase("true");
            rows = keep(rows, b -> sim == Boolean.TRUE.equals(b.get("baixado")));
        }
        if ("true".equals(req.param("comodato"))) {
            rows = keep(rows, b -> Boolean.TRUE.equals(b.get("comodato")));
        }
        String operacao = req.param("idOperacaoOxy");
        if (operacao != null && !operacao.isEmpty()) {
            rows = keep(rows, b -> operacao.equals(b.get("incorporacaoOxy")));
        }
        String desincorporacao = req.param("idOperacaoDesincorporacaoOxy");
        if (desincorporacao != null && !desincorporacao.isEmpty()) {
            rows = keep(rows, b -> desincorporacao.equals(b.get("desincorporacaoOxy")));
        }
        rows = Data.between(rows, req, "valorInicial", "valorFinal", "valorAtual");
        rows = Data.between(rows, req, "dataAquisicaoInicial", "dataAquisicaoFinal", "dataAquisicao");
        rows = Data.between(rows, req, "dataBaixaInicial", "dataBaixaFinal", "dataBaixa");
        return Data.between(rows, req, "dataTombamentoInicial", "dataTombamentoFinal", "dataTombamento");
    }

    /** A good in the shape of the listing (PatrimonioBemOxyDTO). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> listagem(Map<String, Object> bem) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : List.of("entidade", "tipo", "bem", "chapa", "descricao", "valorAtual", "valorAquisicao", "localAtual",
                "dataAquisicao", "dataTombamento", "numeroFrota", "estadoConservacao", "idBemOxy")) {
            row.put(field, bem.get(field));
        }
        Map<String, Object> incorporacao = (Map<String, Object>) bem.get("incorporacao");
        String descricaoIncorporacao = incorporacao == null ? null : (String) incorporacao.get("descricao");
        row.put("descTipoIncoporacao", descricaoIncorporacao);
        row.put("displayTipoIncorporacao", descricaoIncorporacao);
        row.put("displayTipoPatrimonio", bem.get("displayTipo"));
        row.put("notaFiscal", bem.get("notaFiscal") == null ? null : String.valueOf(bem.get("notaFiscal")));
        row.put("baixado", Boolean.TRUE.equals(bem.get("baixado")) ? "S" : "N");
        row.put("tipoIncorporacao", incorporacao);
        return row;
    }

    /** The rows of a collection that belong to the good of the path's idBem. */
    private List<Map<String, Object>> doBem(StubServer.Request req, String collection) {
        String idBem = req.path.get("idBem");
        return data.get(collection).stream().filter(row -> idBem.equals(row.get("idBemOxy"))).collect(Collectors.toList());
    }

    /**
     * The vehicles the VeiculoOxyParams of the request select: by veiculoOxy alone when given (a
     * vehicle shared by another entity), else by entidade, veiculo and chapa.
     */
    private List<Map<String, Object>> veiculos(StubServer.Request req) {
        if (req.param("veiculoOxy") != null) {
            return Data.filter(data.get("veiculos"), req, "veiculoOxy");
        }
        return Data.filter(data.get("veiculos"), req, "entidade", "veiculo", "chapa");
    }

    /**
     * The expenses of the selected vehicles in the exercise (and month, when given). The date that
     * counts is the one tipoGasto names: the requisition's (REQUISICAO) or else the expense's.
     */
    private List<Map<String, Object>> gastos(StubServer.Request req, String tipoGasto) {
        Set<Object> ids = veiculos(req).stream().map(v -> v.get("veiculoOxy")).collect(Collectors.toSet());
        String campoData = tipoGasto != null && tipoGasto.toUpperCase().contains("REQ") ? "dataRequisicao" : "data";
        String exercicio = req.param("exercicio");
        // the portal sends mes=0 when no month is chosen (VeiculoParams.mes is an int): the whole year
        String mes = "0".equals(req.param("mes")) ? null : req.param("mes");
        return data.get("gastos").stream()
                .filter(g -> ids.contains(g.get("veiculoOxy")))
                .filter(g -> exercicio == null || String.valueOf(g.get(campoData)).startsWith(exercicio + "-"))
                .filter(g -> mes == null || Integer.parseInt(String.valueOf(g.get(campoData)).substring(5, 7)) == Integer.parseInt(mes))
                .collect(Collectors.toList());
    }

    /** Totals per vehicle (VeiculoGastoOxyDTO): one row per selected vehicle that has expenses. */
    private Object gastosPorVeiculo(StubServer.Request req) {
        List<Map<String, Object>> gastos = gastos(req, req.param("tipoGasto"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> veiculo : veiculos(req)) {
            List<Map<String, Object>> doVeiculo = keep(gastos, g -> Objects.equals(g.get("veiculoOxy"), veiculo.get("veiculoOxy")));
            if (doVeiculo.isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : List.of("veiculo", "chapa", "descricao", "placa")) {
                row.put(field, veiculo.get(field));
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, String> categoria : CATEGORIAS.entrySet()) {
                BigDecimal valor = Data.sum(keep(doVeiculo, g -> categoria.getKey().equals(g.get("categoria"))), "valorTotal");
                row.put(categoria.getValue(), valor);
                total = total.add(valor);
            }
            row.put("valorTotal", total);
            result.add(row);
        }
        return result;
    }

    /** The garage movements the MovimentoGaragemParams of the request select. */
    private List<Map<String, Object>> movimentos(StubServer.Request req) {
        List<Map<String, Object>> rows = Data.filter(data.get("movimentosGaragem"), req, "entidade");
        String numero = req.param("numero");
        if (numero != null) {
            rows = keep(rows, m -> numero.equals(String.valueOf(m.get("id"))));
        }
        String veiculo = req.param("veiculo");
        if (veiculo != null) {
            rows = keep(rows, m -> veiculo.equals(String.valueOf(m.get("veiculoNumero"))));
        }
        String exercicio = req.param("exercicio");
        if (exercicio != null) {
            rows = keep(rows, m -> String.valueOf(m.get("dataSaida")).startsWith(exercicio + "-"));
        }
        String data = req.param("data");
        if (data != null && !data.isEmpty()) {
            String dataSaida = Data.isoDate(data);
            rows = keep(rows, m -> dataSaida.startsWith(String.valueOf(m.get("dataSaida"))));
        }
        String letra = req.param("letraPlaca");
        if (letra != null && !letra.isEmpty()) {
            rows = keep(rows, m -> String.valueOf(m.get("placa")).toUpperCase().startsWith(letra.toUpperCase()));
        }
        String numeroPlaca = req.param("numeroPlaca");
        if (numeroPlaca != null && !numeroPlaca.isEmpty()) {
            rows = keep(rows, m -> String.valueOf(m.get("placa")).endsWith(numeroPlaca));
        }
        return rows;
    }

    private static List<Map<String, Object>> keep(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }
}
