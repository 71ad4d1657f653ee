package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the process gateway (SEI) service (prefix /gateway-processos-api), as the portal's
 * ProcessoSeiService calls it through ProcessoSEIFeignClient, ProcessoFeignClient and
 * DocumentoSEIAsyncFeignClient: one process of an entity by its number (its history only when
 * incluirAndamentos is true); a new process (numbered here, kept in memory while the stand-in
 * runs); a document added to a process, right away or "in the background" (both are added at
 * once and show in the process's history). Data: stubs/data/gateway-processos.json.
 */
public class GatewayProcessosStub implements StubServer.Stub {

    private final List<Map<String, Object>> processos = new ArrayList<>(Data.load("gateway-processos").get("processos"));

    @Override
    public String prefix() {
        return "/gateway-processos-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // ProcessoSEIFeignClient.find(ProcessoParams): idEntidade, numeroProcesso, incluirAndamentos
        r.get("/api/sei/processos", req -> {
            Map<String, Object> p = processo(req.param("idEntidade"), req.param("numeroProcesso"));
            if (p == null) {
                return StubServer.Response.json(404, Map.of("message", "Processo " + req.param("numeroProcesso") + " não encontrado"));
            }
            Map<String, Object> answer = new LinkedHashMap<>(p);
            answer.remove("idEntidade");
            answer.remove("documentos");
            if (!"true".equalsIgnoreCase(req.param("incluirAndamentos"))) {
                answer.put("andamentos", List.of());
            }
            return answer;
        });
        // ProcessoSEIFeignClient.create(IncluirProcessoSEIDTO): answers NovoProcessoDTO
        r.post("/api/sei/processos", req -> {
            Map<String, Object> body = body(req);
            LocalDateTime agora = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            synchronized (processos) {
                long seq = processos.stream().filter(p -> String.valueOf(p.get("idEntidade")).equals(String.valueOf(body.get("idEntidade")))).count() + 1;
                String numero = String.format("%s.%06d/%d", body.get("idUnidadeSei"), seq, agora.getYear());
                String id = String.valueOf(processos.stream().mapToLong(p -> Long.parseLong(p.get("idProcesso").toString())).max().orElse(0) + 1);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("idProcesso", id);
                p.put("idEntidade", body.get("idEntidade"));
                p.put("numeroProcesso", numero);
                p.put("especificacao", body.get("especificacao"));
                p.put("tipoProcedimento", body.get("idTipoProcedimento"));
                p.put("linkAcesso", "http://" + req.header("Host") + "/gateway-processos-api/sei/processos/" + id);
                p.put("dataAutuacao", agora.toString());
                p.put("nivelAcesso", body.get("nivelAcesso") == null ? "PUBLICO" : body.get("nivelAcesso"));
                p.put("andamentos", new ArrayList<>(List.of(andamento(agora, body.get("idUnidadeSei"), "Processo autuado"))));
                p.put("documentos", new ArrayList<>());
                processos.add(p);
                return Map.of("idProcesso", id, "numeroProcesso", numero, "linkAcesso", p.get("linkAcesso"));
            }
        });
        // ProcessoFeignClient.incluirDocumentoByte / DocumentoSEIAsyncFeignClient.incluirDocumentoAsync
        r.post("/api/processos/documentos", this::incluirDocumento);
        r.post("/api/sei/documentos/async", this::incluirDocumento);
    }

    @SuppressWarnings("unchecked")
    private Object incluirDocumento(StubServer.Request req) {
        Map<String, Object> body = body(req);
        synchronized (processos) {
            Map<String, Object> p = processo(String.valueOf(body.get("idEntidade")), String.valueOf(body.get("numeroProcesso")));
            if (p == null) {
                return StubServer.Response.json(404, Map.of("message", "Processo " + body.get("numeroProcesso") + " não encontrado"));
            }
            if (body.get("arquivo") == null || body.get("nomeArquivo") == null) {
                return StubServer.Response.json(400, Map.of("message", "Documento sem arquivo ou sem nome"));
            }
            Map<String, Object> documento = new LinkedHashMap<>();
            documento.put("nomeArquivo", body.get("nomeArquivo"));
            documento.put("idSerieSEI", body.get("idSerieSEI"));
            documento.put("tamanho", java.util.Base64.getDecoder().decode(body.get("arquivo").toString()).length);
            p.put("documentos", append((List<Object>) p.getOrDefault("documentos", List.of()), documento));
            p.put("andamentos", append((List<Object>) p.get("andamentos"), andamento(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS),
                    body.get("unidadeSei"), "Documento " + body.get("nomeArquivo") + " incluído")));
            return new StubServer.Response(200, null, "application/json");
        }
    }

    private Map<String, Object> processo(String idEntidade, String numero) {
        synchronized (processos) {
            return processos.stream().filter(p -> String.valueOf(p.get("numeroProcesso")).equals(numero))
                    .filter(p -> idEntidade == null || idEntidade.isEmpty() || String.valueOf(p.get("idEntidade")).equals(idEntidade))
                    .findFirst().orElse(null);
        }
    }

    private static List<Object> append(List<Object> list, Object item) {
        List<Object> result = new ArrayList<>(list == null ? List.of() : list);
        result.add(item);
        return result;
    }

    private static Map<String, Object> andamento(LocalDateTime dataHora, Object unidade, String descricao) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("dataHora", dataHora.toString());
        a.put("unidade", unidade);
        a.put("descricao", descricao);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(StubServer.Request req) {
        try {
            return req.body(Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
