package stubs;

import static stubs.ContabilidadeStub.eq;
import static stubs.ContabilidadeStub.list;
import static stubs.ContabilidadeStub.where;
import static stubs.ContabilidadeStub.without;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the budget service (orcamento-api): the Feign clients of
 * br.com.ralronex.orcamento.client that the portal's *Oxy* services call: public hearings
 * (audiencias publicas) and their files, the registers of standard expense natures (TCE table)
 * and revenue operations, the parliamentary amendments it keeps, the standard revenues and
 * expenses of the TCE by state, the realized PPA evaluations and the update time. Answers from
 * stubs/data/orcamento.json.
 */
public final class OrcamentoStub implements StubServer.Stub {

    private static final Map<String, List<Map<String, Object>>> DATA = Data.load("orcamento");

    @Override
    public String prefix() {
        return "/orcamento-api";
    }

    private static List<Map<String, Object>> rows(String name) {
        return new ArrayList<>(DATA.get(name));
    }

    /** Text value of a parameter, null when absent or empty (the clients send "" for none). */
    private static String text(StubServer.Request req, String name) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A hearing as the list and detail send it: its files' names and types without their content. */
    private static Map<String, Object> audiencia(Map<String, Object> row) {
        Map<String, Object> dto = new LinkedHashMap<>(row);
        dto.put("anexos", list(row.get("anexos")).stream().map(a -> {
            Map<String, Object> anexo = new LinkedHashMap<>(a);
            anexo.put("file", a.get("file") == null ? null : without(ContabilidadeStub.obj(a.get("file")), "file"));
            return anexo;
        }).collect(Collectors.toList()));
        return dto;
    }

    private static void audienciaRoutes(StubServer.Routes r) {
        // AudienciaPublicaFeignClient
        r.get("/api/audiencias-publicas/portal/anexos/{id}", req -> rows("audiencias").stream()
            .flatMap(a -> list(a.get("anexos")).stream()).filter(eq("id", req.path.get("id"))).findFirst().map(a -> {
                Map<String, Object> anexo = new LinkedHashMap<>(a);
                Map<String, Object> file = new LinkedHashMap<>(ContabilidadeStub.obj(a.get("file")));
                // the file's content: a minimal PDF naming the file (byte[] travels as base64 in JSON)
                file.put("file", ("%PDF-1.4\n% " + file.get("fileName") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
                anexo.put("file", file);
                return (Object) anexo;
            }).orElse(null));
        r.get("/api/audiencias-publicas/portal/{id}", req -> rows("audiencias").stream().filter(eq("id", req.path.get("id")))
            .findFirst().map(OrcamentoStub::audiencia).orElse(null));
        r.get("/api/audiencias-publicas/portal", req -> ContabilidadeStub.page(Rsql.filter(where(rows("audiencias"),
            eq("entidade", text(req, "entidade")).and(eq("exercicio", text(req, "exercicio")))), req.param("filtro")), req,
            OrcamentoStub::audiencia));
    }

    private static void cadastroRoutes(StubServer.Routes r) {
        // CadastrosFeignClient: the TCE table is one per state, not per entity
        r.get("/api/cadastros/despesas-padrao-tce", req -> Rsql.filter(rows("despesasPadraoTCE"), req.param("search"))
            .stream().map(d -> without(d, "uf")).collect(Collectors.toList()));
        r.get("/api/cadastros/tipos-operacoes-receitas", req -> rows("tiposOperacaoReceita"));
        // PPAFeignClient
        r.get("/api/despesa-padrao-tce/uf/periodo", req -> where(rows("despesasPadraoTCE"), eq("uf", req.param("uf")))
            .stream().map(d -> without(d, "uf")).collect(Collectors.toList()));
        r.get("/api/receitas-padrao-tce/periodo/codigo-descricao", req -> {
            String descricao = text(req, "descricao");
            String codigo = text(req, "codigo");
            return where(rows("receitasPadraoTCE"), row -> (descricao == null && codigo == null)
                || (descricao != null && String.valueOf(row.get("descricao")).toUpperCase().contains(descricao.toUpperCase()))
                || (codigo != null && String.valueOf(row.get("codigo")).startsWith(codigo)));
        });
        r.get("/api/avaliacoes-acoes/history/versao/{ano}/{limitItemByExercicio}", req -> {
            long ano = Long.parseLong(req.path.get("ano"));
            long anos = Long.parseLong(req.path.get("limitItemByExercicio"));
            return where(rows("avaliacoesRealizadas"), row -> {
                long exercicio = ((Number) row.get("exercicio")).longValue();
                return exercicio <= ano && exercicio > ano - anos;
            });
        });
    }

    private static void emendaRoutes(StubServer.Routes r) {
        // EmendaParlamentarFeignClient (rows carry exercicio.entidade.id / exercicio.exercicio for the search)
        r.get("/api/emendas-parlamentares/{id}", req -> rows("emendasParlamentares").stream().filter(eq("id", req.path.get("id")))
            .findFirst().<Object>map(e -> without(e, "exercicio")).orElse(null));
        r.get("/api/emendas-parlamentares", req -> ContabilidadeStub.page(Rsql.filter(rows("emendasParlamentares"), req.param("search")),
            req, e -> without(e, "exercicio")));
    }

    @Override
    public void routes(StubServer.Routes r) {
        audienciaRoutes(r);
        cadastroRoutes(r);
        emendaRoutes(r);
        // RevisionFeignClient
        r.get("/api/revisions/last-update", req -> new StubServer.Response(200,
            "\"" + rows("revisions").get(0).get("data") + "\"", "application/json"));
    }
}
