package stubs;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Stand-in for the acts service (atos, prefix /atos-api), as the portal's AtosFeignClient reads it
 * for agreements (convenios) and subsidies: the agreements of an entidade and year (ano), further
 * filtered by the RSQL search (where tipoConvenio, tipoRegistroConvenio and situacaoConvenio compare
 * by their code) and sorted and paged; one agreement with its amendments; amendments, attachments
 * (with or without their bytes), remunerations, situations and balance movements of an agreement;
 * and the agreement kinds. Data: stubs/data/atos.json.
 */
public class AtosStub implements StubServer.Stub {

    private static final String BASE = "/api/portal-transparencia/convenios";

    /** Fields that the searches and sorts compare by code: the field and the code's name in it. */
    private static final Map<String, String> CODIGOS = Map.of("tipoConvenio", "codigo",
            "tipoRegistroConvenio", "id", "situacaoConvenio", "id");

    private final Map<String, List<Map<String, Object>>> data = Data.load("atos");

    @Override
    public String prefix() {
        return "/atos-api";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void routes(StubServer.Routes r) {
        // findAllBySearch(entidade, exercicio, search, pageable)
        r.get(BASE, this::findAll);
        // getTiposConvenios()
        r.get(BASE + "/tipos", req -> Arrays.asList(new String[] {"CONVENIO", "SUBVENCAO_SOCIAL", "AUXILIO",
                "CONTRIBUICAO", "TERMO_COLABORACAO", "TERMO_FOMENTO", "ACORDO_COOPERACAO"}));
        // findConvenioAditivoById(id)
        r.get(BASE + "/aditivos/{id}", req -> doId(data.get("aditivos"), req));
        // downloadConvenioAnexo(id): the attachment with its bytes
        r.get(BASE + "/anexos/{id}/download", req -> doId(data.get("anexos"), req));
        // findConvenioById(id): the agreement with its amendments
        r.get(BASE + "/{id}", req -> data.get("convenios").stream().filter(c -> mesmo(c.get("id"), req.path.get("id")))
                .findFirst().map(this::comAditivos).orElse(null));
        // findAllConveniosAditivosByConvenioId(id)
        r.get(BASE + "/{id}/aditivos", req -> doConvenio("aditivos", req));
        // findAllConvenioAnexoByIdConvenio(id): without the bytes
        r.get(BASE + "/{id}/anexos", req -> doConvenio("anexos", req).stream().map(a -> {
            Map<String, Object> anexo = new LinkedHashMap<>(a);
            if (a.get("file") instanceof Map) {
                Map<String, Object> file = new LinkedHashMap<>((Map<String, Object>) a.get("file"));
                file.remove("file");
                anexo.put("file", file);
            }
            return anexo;
        }).collect(Collectors.toList()));
        // findAllRemuneracoesByConvenio(id)
        r.get(BASE + "/{id}/remuneracoes", req -> doConvenio("remuneracoes", req));
        // findAllSituacoesByConvenio(id)
        r.get(BASE + "/{id}/situacoes", req -> doConvenio("situacoes", req));
        // findAllConvenioSaldoByIdConvenioAndTipoMovimentoValor(id, tipoMovimentoValor)
        r.get(BASE + "/{id}/saldos", req -> Data.filter(doConvenio("saldos", req), req, "tipoMovimentoValor"));
    }

    @SuppressWarnings("unchecked")
    private Object findAll(StubServer.Request req) {
        // search and sort run on copies whose coded fields hold their code; the answer gives the rows
        Map<Map<String, Object>, Map<String, Object>> originais = new java.util.IdentityHashMap<>();
        List<Map<String, Object>> copias = data.get("convenios").stream()
                .filter(c -> mesmo(((Map<String, Object>) c.get("entidade")).get("id"), req.param("entidade")))
                .filter(c -> req.param("exercicio") == null || mesmo(c.get("ano"), req.param("exercicio")))
                .map(c -> {
                    Map<String, Object> copia = new LinkedHashMap<>(c);
                    CODIGOS.forEach((campo, codigo) -> copia.put(campo, c.get(campo) instanceof Map
                            ? ((Map<String, Object>) c.get(campo)).get(codigo) : c.get(campo)));
                    originais.put(copia, c);
                    return copia;
                }).collect(Collectors.toList());
        List<Map<String, Object>> linhas = Rsql.sort(Rsql.filter(copias, req.param("search")), req).stream()
                .map(originais::get).map(this::comAditivos).collect(Collectors.toList());
        return Data.page(linhas, req);
    }

    private Map<String, Object> comAditivos(Map<String, Object> convenio) {
        Map<String, Object> row = new LinkedHashMap<>(convenio);
        row.put("aditivos", data.get("aditivos").stream().filter(a -> mesmo(a.get("convenio"), String.valueOf(convenio.get("id"))))
                .collect(Collectors.toList()));
        return row;
    }

    private List<Map<String, Object>> doConvenio(String colecao, StubServer.Request req) {
        return data.get(colecao).stream().filter(row -> mesmo(row.get("convenio"), req.path.get("id"))).collect(Collectors.toList());
    }

    private static Object doId(List<Map<String, Object>> rows, StubServer.Request req) {
        return rows.stream().filter(row -> mesmo(row.get("id"), req.path.get("id"))).findFirst().orElse(null);
    }

    private static boolean mesmo(Object value, String param) {
        return param != null && Objects.equals(String.valueOf(value), param);
    }
}
