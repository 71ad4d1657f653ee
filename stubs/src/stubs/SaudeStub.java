package stubs;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Stand-in for the health system (WebSocialSaude, the REST service at ralronex.sistemaSaude.url;
 * prefix /saude, so that setting is http://host:port/saude), as the portal's ConselhoService,
 * DocumentosService, EscalaProfissionalService, FilaEsperaService and UltimaAtualizacaoSaudeService
 * read it: the municipal health councils in office in a year (with their members and meetings),
 * one council by id, a meeting's minutes (PDF in Base64), the published documents and staff
 * schedules (list, and one with its PDF), the waiting lists (all, those of one patient by CNS, and
 * the patients of one list in order) and the last update of a table. Every answer is a JSON array,
 * as the portal reads it. Data: stubs/data/saude.json.
 */
public class SaudeStub implements StubServer.Stub {

    private static final String BASE = "/WebSocialSaude/rest/saude";

    private final Map<String, List<Map<String, Object>>> data = Data.load("saude");

    @Override
    public String prefix() {
        return "/saude";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // ConselhoService.findConselhos(exercicio): the councils whose term covers the year
        r.get(BASE + "/conselhos/exercicio/{exercicio}", req -> {
            int ano = Integer.parseInt(req.path.get("exercicio"));
            return data.get("conselhos").stream()
                    .filter(c -> ano(c.get("datainicial")) <= ano && ano <= ano(c.get("datafinal")))
                    .map(this::conselho).collect(Collectors.toList());
        });
        // ConselhoService.findConselho(id)
        r.get(BASE + "/conselhos/id/{id}", req -> porId("conselhos", req.path.get("id")).stream()
                .map(this::conselho).collect(Collectors.toList()));
        // ConselhoService.getArquivo(id): the minutes of a meeting
        r.get(BASE + "/conselhos/atas/{id}", req -> umComArquivo("atas", req.path.get("id")));
        // DocumentosService.findDocumentos() / getArquivo(id)
        r.get(BASE + "/documentos", req -> semArquivo("documentos"));
        r.get(BASE + "/documentos/{id}", req -> umComArquivo("documentos", req.path.get("id")));
        // EscalaProfissionalService.findEstabelecimentos() / getArquivo(id)
        r.get(BASE + "/escalas", req -> semArquivo("escalas"));
        r.get(BASE + "/escalas/{id}", req -> umComArquivo("escalas", req.path.get("id")));
        // FilaEsperaService.findFilasEpera(): every waiting list
        r.get(BASE + "/filadeespera", req -> data.get("filas"));
        // FilaEsperaService.findFilasEperaCns(cns): the lists the patient is in, each with the CNS
        r.get(BASE + "/filadeespera/usuariocns/{cns}", req -> {
            String cns = req.path.get("cns");
            List<Object> filas = data.get("pacientes").stream().filter(p -> cns.equals(p.get("f_usuario_cns")))
                    .map(p -> p.get("fila")).collect(Collectors.toList());
            return data.get("filas").stream().filter(f -> filas.contains(f.get("f_fila_codigo"))).map(f -> {
                Map<String, Object> row = new LinkedHashMap<>(f);
                row.put("f_cns", cns);
                return row;
            }).collect(Collectors.toList());
        });
        // FilaEsperaService.findPacientesDaFila(id): the patients of one list, by their place
        r.get(BASE + "/filadeespera/{id}", req -> data.get("pacientes").stream()
                .filter(p -> req.path.get("id").equals(String.valueOf(p.get("fila"))))
                .sorted(Comparator.comparing(p -> ((Number) p.get("f_ordem")).longValue()))
                .map(p -> sem(p, "fila")).collect(Collectors.toList()));
        // UltimaAtualizacaoSaudeService.getUltimaAtualizacao(tabela)
        r.get(BASE + "/ultima-atualizacao/{tabela}", req -> {
            List<Map<String, Object>> rows = data.get("ultimasAtualizacoes").stream()
                    .filter(u -> req.path.get("tabela").equalsIgnoreCase(String.valueOf(u.get("tabela"))))
                    .map(u -> sem(u, "tabela")).collect(Collectors.toList());
            return rows.isEmpty() ? naoEncontrado("tabela " + req.path.get("tabela")) : rows;
        });
    }

    /** A council with its members and meetings; a meeting's "arquivo" names its minutes when there are any. */
    private Map<String, Object> conselho(Map<String, Object> c) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        row.put("conselheiros", data.get("conselheiros").stream().filter(m -> Objects.equals(m.get("conselho"), c.get("id")))
                .map(m -> sem(m, "conselho")).collect(Collectors.toList()));
        row.put("reunioes", data.get("reunioes").stream().filter(m -> Objects.equals(m.get("conselho"), c.get("id")))
                .sorted(Comparator.comparing(m -> String.valueOf(m.get("data"))))
                .map(m -> {
                    Map<String, Object> reuniao = sem(m, "conselho");
                    reuniao.put("arquivo", porId("atas", String.valueOf(m.get("id"))).stream().map(a -> a.get("nome")).findFirst().orElse(null));
                    return reuniao;
                }).collect(Collectors.toList()));
        return row;
    }

    private List<Map<String, Object>> porId(String collection, String id) {
        return data.get(collection).stream().filter(row -> id.equals(String.valueOf(row.get("id")))).collect(Collectors.toList());
    }

    private Object umComArquivo(String collection, String id) {
        List<Map<String, Object>> rows = porId(collection, id);
        return rows.isEmpty() ? naoEncontrado(collection + " " + id) : rows;
    }

    /** The listing leaves the files out; each one is fetched by its id. */
    private List<Map<String, Object>> semArquivo(String collection) {
        return data.get(collection).stream().map(row -> {
            Map<String, Object> copy = sem(row);
            copy.put("arquivo", null);
            return copy;
        }).collect(Collectors.toList());
    }

    private static StubServer.Response naoEncontrado(String what) {
        return StubServer.Response.json(404, Map.of("message", what + " not found"));
    }

    private static int ano(Object isoDate) {
        return Integer.parseInt(String.valueOf(isoDate).substring(0, 4));
    }

    private static Map<String, Object> sem(Map<String, Object> row, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }
}
