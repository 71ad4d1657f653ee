package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in for the protocolo service (prefix /protocolo-api), as the portal reads it with
 * ralronex.integradooxy=true (protocportal: ProcessoServiceOxy, PessoaServiceOxy,
 * ProcessoConsultaEsicServiceOxyImpl, EstatisticaOxyRepositoryImpl, and ConfiguracaoService):
 * the e-SIC statistics (requests per month, mean answer time, requests by sex, age group and
 * schooling, computed from the processes of the entity's e-SIC type); a requester by CPF/CNPJ;
 * processes searched with RSQL (portal search, e-SIC "gerais" by subject), one process by
 * entity/year/type/number, and a new e-SIC request (numbered here, kept in memory while the
 * stand-in runs); situations, schooling levels, subjects, process types, the default type of
 * external processes and the address of the public process page. Data:
 * stubs/data/protocolo.json (the protocolo dev dataset of the portal).
 */
public class ProtocoloStub implements StubServer.Stub {

    private static final Set<String> INTERNOS = Set.of("esicFisico", "tipoEsic", "esic");

    private final Map<String, List<Map<String, Object>>> data = Data.load("protocolo");

    private final List<Map<String, Object>> processos = new ArrayList<>(data.get("processos"));

    private final List<Map<String, Object>> pessoas = new ArrayList<>(data.get("pessoas"));

    @Override
    public String prefix() {
        return "/protocolo-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        String est = "/api/portal/estatisticas";
        // EstatisticaProcessoFeign.findEstatisticas: per year and month, requests, answered,
        // cancelled and refused (requests up to today)
        r.get(est, req -> {
            Map<String, Map<String, Object>> meses = new TreeMap<>();
            for (Map<String, Object> p : esic(req)) {
                if (data(p.get("dataProcesso")).isAfter(LocalDate.now())) {
                    continue;
                }
                LocalDate d = data(p.get("dataProcesso"));
                Map<String, Object> m = meses.computeIfAbsent(String.format("%04d-%02d", num(p.get("ano")), d.getMonthValue()), k -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("exercicio", num(p.get("ano")));
                    n.put("mes", (long) d.getMonthValue());
                    n.put("pedidos", 0L);
                    n.put("atendidos", 0L);
                    n.put("cancelados", 0L);
                    n.put("indeferidos", 0L);
                    return n;
                });
                String tipoEsic = (String) situacao(p.get("situacao")).get("tipoEsic");
                m.merge("pedidos", 1L, (a, b) -> (Long) a + (Long) b);
                m.merge("atendidos", "A".equals(tipoEsic) ? 1L : 0L, (a, b) -> (Long) a + (Long) b);
                m.merge("indeferidos", "I".equals(tipoEsic) ? 1L : 0L, (a, b) -> (Long) a + (Long) b);
                Long cancelado = req.param("situacaoCancelado") != null ? Long.valueOf(req.param("situacaoCancelado"))
                        : num(parametro(p.get("entidade"), "situacaoCancelado"));
                m.merge("cancelados", Objects.equals(num(p.get("situacao")), cancelado) ? 1L : 0L, (a, b) -> (Long) a + (Long) b);
            }
            return new ArrayList<>(meses.values());
        });
        // EstatisticaProcessoFeign.getMediaResposta: mean days from the request to its first
        // answer or refusal (cancelled processes left out when situacaoCancelado is given)
        r.get(est + "/media-resposta", req -> {
            List<Long> dias = new ArrayList<>();
            for (Map<String, Object> p : esic(req)) {
                if (req.param("situacaoCancelado") != null && String.valueOf(p.get("situacao")).equals(req.param("situacaoCancelado"))) {
                    continue;
                }
                tramites(p).stream().sorted((a, b) -> Rsql.compareValues(a.get("sequencia"), b.get("sequencia")))
                        .filter(t -> List.of("A", "I").contains(String.valueOf(situacao(t.get("situacao")).get("tipoEsic"))))
                        .findFirst()
                        .map(t -> LocalDateTime.parse(t.get("data").toString()).toLocalDate())
                        .filter(d -> !d.isAfter(LocalDate.now()))
                        .ifPresent(d -> dias.add(ChronoUnit.DAYS.between(data(p.get("dataProcesso")), d)));
            }
            return dias.isEmpty() ? BigDecimal.ZERO
                    : BigDecimal.valueOf(dias.stream().mapToLong(Long::longValue).sum()).divide(BigDecimal.valueOf(dias.size()), 2, RoundingMode.HALF_UP);
        });
        // EstatisticaProcessoFeign.findProcessosPorGenero / Idade / Escolaridade: label -> count, in order
        r.get(est + "/genero", req -> serie(esic(req), p -> "M".equals(p.get("sexo")) ? "1Masculino"
                : "F".equals(p.get("sexo")) ? "2Feminino" : "3Não Informado"));
        r.get(est + "/idade", req -> serie(esic(req), p -> {
            if (p.get("dataNascimento") == null) {
                return "7Não Informado";
            }
            int idade = Period.between(data(p.get("dataNascimento")), data(p.get("dataProcesso"))).getYears();
            return idade <= 20 ? "1Até 20 anos" : idade <= 30 ? "2De 21 a 30 anos" : idade <= 40 ? "3De 31 a 40 anos"
                    : idade <= 50 ? "4De 41 a 50 anos" : idade <= 60 ? "5De 51 a 60 anos" : "6Acima de 60 anos";
        }));
        r.get(est + "/escolaridade", req -> serie(esic(req), p -> p.get("escolaridade") == null ? "999999Não Informado"
                : String.format("%06d", num(p.get("escolaridade"))) + porId("escolaridades", p.get("escolaridade")).get("descricao")));

        // ProtocoloPessoaClientFeign.consultaPessoaByCpfCnpj: the person, or no body when there is none
        r.get("/api/pessoas/cpf-cnpj/{cpfCnpj}", req -> {
            String doc = req.path.get("cpfCnpj").replaceAll("[^0-9A-Za-z]", "");
            synchronized (pessoas) {
                return pessoas.stream().filter(p -> p.get("cnpjCpf") != null && doc.equals(p.get("cnpjCpf").toString().replaceAll("[^0-9A-Za-z]", "")))
                        .findFirst().map(this::pessoa).map(Object.class::cast)
                        .orElse(new StubServer.Response(200, null, "application/json"));
            }
        });

        // ProcessoClientFeign.findAllPortal(search, pageable)
        r.get("/api/processos/portal", req -> pagina(Rsql.filter(todos(), caminhos(req.param("search"))), req));

        // SituacaoClientFeign.findAll(search, pageable)
        r.get("/api/situacoes", req -> pagina(Rsql.filter(data.get("situacoes"), req.param("search")), req));
        // EscolaridadeClientFeign.findAll(pageable)
        r.get("/api/escolaridades", req -> pagina(data.get("escolaridades"), req));
        // AssuntoClientFeign.findAllByEntidade(search, Entidade, pageable): the page asked for, as a list
        r.get("/api/assuntos/entidade", req -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> content = (List<Map<String, Object>>) pagina(Rsql.filter(data.get("assuntos"), req.param("search")), req).get("content");
            return content.stream().map(ProtocoloStub::assunto).collect(Collectors.toList());
        });

        // ProcessoExternoClientFeign.getTipoProcessoExternoPadrao()
        r.get("/api/processos-externos/tipo-processo-padrao", req ->
                porId("tiposProcesso", data.get("configuracao").get(0).get("tipoProcessoExternoPadrao")));
        // ProcessoExternoClientFeign.saveByEntidade(Entidade, processo): the new process as saved
        r.post("/api/processos-externos", this::salvar);

        String integ = "/api/integracao/processos";
        // ConsultaProcessoIntegracaoClientFeign.consultaUrlProcessoExterno()
        r.get(integ + "/url-processo-externo", req -> new StubServer.Response(200,
                data.get("configuracao").get(0).get("urlProcessoExterno"), "text/plain;charset=UTF-8"));
        // ConsultaProcessoIntegracaoClientFeign.findOne(Entidade, ano, tipo, numero)
        r.get(integ + "/consulta", req -> todos().stream()
                .filter(p -> String.valueOf(Rsql.get(p, "entidade.id")).equals(req.header("Entidade")))
                .filter(p -> String.valueOf(p.get("ano")).equals(req.param("ano")))
                .filter(p -> String.valueOf(Rsql.get(p, "tipo.id")).equals(req.param("tipo")))
                .filter(p -> String.valueOf(p.get("numero")).equals(req.param("numero")))
                .findFirst().map(this::semInternos).map(Object.class::cast)
                .orElse(StubServer.Response.json(404, Map.of("message", "Processo não encontrado"))));
        // ConsultaProcessoIntegracaoClientFeign.findProcessosGeraisByAssunto(assunto, search, Entidade, pageable)
        r.get(integ + "/gerais", req -> {
            List<Map<String, Object>> rows = todos().stream()
                    .filter(p -> req.header("Entidade") == null || String.valueOf(Rsql.get(p, "entidade.id")).equals(req.header("Entidade")))
                    .filter(p -> req.param("assunto") == null || String.valueOf(Rsql.get(p, "assunto.id")).equals(req.param("assunto")))
                    .collect(Collectors.toList());
            return pagina(Rsql.filter(rows, caminhos(req.param("search"))), req);
        });
        // ConsultaProcessoIntegracaoClientFeign.findTiposProcesso()
        r.get(integ + "/tipos-processo", req -> data.get("tiposProcesso"));
    }

    /** The processes of the e-SIC type of their entity, of the Entidade header and the year asked, if any. */
    private List<Map<String, Object>> esic(StubServer.Request req) {
        String entidade = req.header("Entidade");
        String exercicio = req.param("exercicio");
        synchronized (processos) {
            return processos.stream()
                    .filter(p -> Objects.equals(num(p.get("tipo")), num(parametro(p.get("entidade"), "tipoEsic"))))
                    .filter(p -> entidade == null || entidade.isEmpty() || entidade.equals(String.valueOf(p.get("entidade"))))
                    .filter(p -> exercicio == null || exercicio.isEmpty() || exercicio.equals(String.valueOf(p.get("ano"))))
                    .collect(Collectors.toList());
        }
    }

    /** Counts per label; the key carries a sort prefix (digits) that the answer leaves out. */
    private static Map<String, Long> serie(List<Map<String, Object>> rows, Function<Map<String, Object>, String> rotulo) {
        Map<String, Long> ordenado = new TreeMap<>();
        rows.forEach(p -> ordenado.merge(rotulo.apply(p), 1L, Long::sum));
        Map<String, Long> serie = new LinkedHashMap<>();
        ordenado.forEach((k, v) -> serie.put(k.replaceFirst("^\\d+", ""), v));
        return serie;
    }

    /** The portal's searches name the service's entity paths (id.entidade.id, id.ano, ..., senha); the rows carry them flat. */
    private static String caminhos(String search) {
        if (search == null) {
            return null;
        }
        return search.replace("id.entidade.id", "entidade.id").replace("id.tipo.id", "tipo.id")
                .replace("id.ano", "ano").replace("id.numero", "numero")
                .replaceAll("\\bsenha(?=\\s*(==|!=|=))", "senhaInternet");
    }

    private Map<String, Object> pagina(List<Map<String, Object>> rows, StubServer.Request req) {
        List<String> sort = req.query.get("sort");
        if (sort != null) {
            req.query.put("sort", sort.stream().map(ProtocoloStub::caminhos).collect(Collectors.toList()));
        }
        Map<String, Object> page = Data.page(Rsql.sort(rows, req), req);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> content = (List<Map<String, Object>>) page.get("content");
        page.put("content", content.stream().map(this::semInternos).collect(Collectors.toList()));
        return page;
    }

    /** A subject as the service answers it (AssuntoDTO). */
    private static Map<String, Object> assunto(Map<String, Object> a) {
        if (a == null) {
            return null;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.get("id"));
        d.put("descricao", a.get("descricao"));
        return d;
    }

    private Map<String, Object> semInternos(Map<String, Object> row) {
        if (row == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(row);
        INTERNOS.forEach(copy::remove);
        return copy;
    }

    private List<Map<String, Object>> todos() {
        synchronized (processos) {
            return processos.stream().map(this::processo).collect(Collectors.toList());
        }
    }

    /** A process as the service answers it (ProcessoDTO), references expanded. */
    private Map<String, Object> processo(Map<String, Object> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.get("id"));
        d.put("uuid", p.get("uuid"));
        d.put("entidade", porId("entidades", p.get("entidade")));
        d.put("numero", p.get("numero"));
        d.put("ano", p.get("ano"));
        d.put("dataProcesso", p.get("dataProcesso"));
        d.put("tipo", semInternos(porId("tiposProcesso", p.get("tipo"))));
        d.put("situacao", semInternos(situacao(p.get("situacao"))));
        d.put("assunto", assunto(porId("assuntos", p.get("assunto"))));
        for (String campo : List.of("complementoAssunto", "digitacao", "observacao", "senhaInternet", "usuarioRegistro")) {
            d.put(campo, p.get(campo));
        }
        d.put("ouvidoria", false);
        Map<String, Object> pessoa = pessoaPorId(p.get("pessoa"));
        d.put("ouvidoriaAnonima", pessoa == null || pessoa.get("cnpjCpf") == null);
        if (pessoa != null) {
            pessoa.put("dataNascimento", p.get("dataNascimento"));
        }
        d.put("pessoa", pessoa);
        for (String campo : List.of("email", "celular", "endereco", "numeroEndereco", "complemento", "cep", "bairroAux", "cidadeAux", "uf", "processoReferencia")) {
            d.put(campo, p.get(campo));
        }
        d.put("escolaridade", p.get("escolaridade") == null ? null : porId("escolaridades", p.get("escolaridade")));
        d.put("sexo", "M".equals(p.get("sexo")) ? "MASCULINO" : "F".equals(p.get("sexo")) ? "FEMININO" : p.get("sexo") == null ? null : "NAO_INFORMADO");
        d.put("sigiloso", p.get("sigiloso"));
        d.put("grauSigilo", p.get("grauSigilo"));
        d.put("prazoDesclassificacao", p.get("prazoDesclassificacao"));
        d.put("fundamentacaoLegal", p.get("fundamentacaoLegal"));
        d.put("tramites", tramites(p).stream().map(t -> {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("sequencia", t.get("sequencia"));
            x.put("data", t.get("data"));
            x.put("local", data.get("locais").stream().filter(l -> String.valueOf(l.get("entidade")).equals(String.valueOf(p.get("entidade")))
                    && String.valueOf(l.get("id")).equals(String.valueOf(t.get("local"))))
                    .findFirst().map(l -> Map.of("id", l.get("id"), "descricao", l.get("descricao"))).orElse(null));
            // the process keeps the step's letter (status); the service answers the function with its action
            x.put("funcao", data.get("funcoes").stream().filter(f -> f.get("status").equals(t.get("funcao"))).findFirst()
                    .map(f -> Map.of("id", f.get("id"), "acao", f.get("acao"), "descricao", f.get("descricao"))).orElse(null));
            x.put("situacao", semInternos(situacao(t.get("situacao"))));
            x.put("parecer", t.get("parecer"));
            return x;
        }).collect(Collectors.toList()));
        d.put("arquivos", List.of());
        d.put("esicFisico", p.get("esicFisico"));
        return d;
    }

    /** ProcessoExternoClientFeign.saveByEntidade: numbered next in its entity, type and year; opened today, in progress. */
    @SuppressWarnings("unchecked")
    private Object salvar(StubServer.Request req) {
        Map<String, Object> body;
        try {
            body = req.body(Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Object entidade = body.get("entidade") instanceof Map ? ((Map<String, Object>) body.get("entidade")).get("id") : null;
        entidade = entidade != null ? entidade : req.header("Entidade");
        if (entidade == null || porId("entidades", entidade) == null) {
            return StubServer.Response.json(400, Map.of("message", "Entidade " + entidade + " inválida"));
        }
        Map<String, Object> assunto = (Map<String, Object>) body.get("assunto");
        if (assunto == null || assunto.get("id") == null || porId("assuntos", assunto.get("id")) == null) {
            return StubServer.Response.json(400, Map.of("message", "Assunto inválido"));
        }
        Object tipo = body.get("tipo") instanceof Map ? ((Map<String, Object>) body.get("tipo")).get("id")
                : data.get("configuracao").get(0).get("tipoProcessoExternoPadrao");
        LocalDate hoje = LocalDate.now();
        long ano = body.get("ano") == null ? hoje.getYear() : num(body.get("ano"));
        Map<String, Object> p = new LinkedHashMap<>();
        synchronized (processos) {
            Object ent = entidade;
            p.put("id", processos.stream().mapToLong(x -> num(x.get("id"))).max().orElse(0) + 1);
            p.put("uuid", UUID.randomUUID().toString());
            p.put("entidade", num(entidade));
            p.put("tipo", num(tipo));
            p.put("ano", ano);
            p.put("numero", processos.stream().filter(x -> String.valueOf(x.get("entidade")).equals(String.valueOf(ent))
                    && String.valueOf(x.get("tipo")).equals(String.valueOf(tipo)) && num(x.get("ano")) == ano)
                    .mapToLong(x -> num(x.get("numero"))).max().orElse(0) + 1);
            p.put("dataProcesso", hoje.toString());
            p.put("situacao", 1L);
            p.put("assunto", num(assunto.get("id")));
            p.put("senhaInternet", String.valueOf(ThreadLocalRandom.current().nextInt(10000, 100000)));
            for (String campo : List.of("complementoAssunto", "digitacao", "observacao", "usuarioRegistro", "email", "celular", "endereco",
                    "numeroEndereco", "complemento", "cep", "bairroAux", "cidadeAux", "uf", "processoReferencia")) {
                if (body.get(campo) != null) {
                    p.put(campo, body.get(campo));
                }
            }
            p.put("esicFisico", false);
            p.put("pessoa", pessoaDoPedido((Map<String, Object>) body.get("pessoa")));
            Map<String, Object> pessoa = (Map<String, Object>) body.get("pessoa");
            if (pessoa != null && pessoa.get("dataNascimento") != null) {
                p.put("dataNascimento", pessoa.get("dataNascimento"));
            }
            if (body.get("escolaridade") instanceof Map) {
                p.put("escolaridade", ((Map<String, Object>) body.get("escolaridade")).get("id"));
            }
            if (body.get("sexo") != null) {
                p.put("sexo", "MASCULINO".equals(body.get("sexo")) ? "M" : "FEMININO".equals(body.get("sexo")) ? "F" : "N");
            }
            p.put("sigiloso", false);
            Map<String, Object> cadastro = new LinkedHashMap<>();
            cadastro.put("sequencia", 1);
            cadastro.put("data", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            cadastro.put("local", 1);
            cadastro.put("funcao", "C");
            cadastro.put("situacao", 1);
            p.put("tramites", List.of(cadastro));
            processos.add(p);
        }
        return semInternos(processo(p));
    }

    /** The requester's id: the person given by id, else the one with that CPF/CNPJ, else a new one; the anonymous one without data. */
    private Object pessoaDoPedido(Map<String, Object> pessoa) {
        synchronized (pessoas) {
            if (pessoa != null && pessoa.get("id") != null && pessoaPorId(pessoa.get("id")) != null) {
                return num(pessoa.get("id"));
            }
            if (pessoa == null || (pessoa.get("cnpjCpf") == null && pessoa.get("nome") == null)) {
                return pessoas.stream().filter(p -> p.get("cnpjCpf") == null).findFirst().map(p -> p.get("id")).orElse(null);
            }
            Object doc = pessoa.get("cnpjCpf");
            Object existente = doc == null ? null : pessoas.stream().filter(p -> doc.equals(p.get("cnpjCpf"))).findFirst().map(p -> p.get("id")).orElse(null);
            if (existente != null) {
                return existente;
            }
            Map<String, Object> nova = new LinkedHashMap<>();
            nova.put("id", pessoas.stream().mapToLong(p -> num(p.get("id"))).max().orElse(0) + 1);
            for (String campo : List.of("nome", "cnpjCpf", "rg", "telefone", "celular", "email")) {
                if (pessoa.get(campo) != null) {
                    nova.put(campo, pessoa.get(campo));
                }
            }
            nova.put("tipoPessoa", doc != null && doc.toString().replaceAll("\\D", "").length() > 11 ? "J" : "F");
            pessoas.add(nova);
            return nova.get("id");
        }
    }

    private Map<String, Object> pessoaPorId(Object id) {
        synchronized (pessoas) {
            return id == null ? null : pessoas.stream().filter(p -> String.valueOf(p.get("id")).equals(String.valueOf(id)))
                    .findFirst().map(this::pessoa).orElse(null);
        }
    }

    /** A person as the service answers it (PessoaDTO). */
    private Map<String, Object> pessoa(Map<String, Object> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String campo : List.of("id", "nome", "cnpjCpf", "tipoPessoa", "rg", "dataNascimento", "telefone", "celular", "email")) {
            d.put(campo, p.get(campo));
        }
        d.put("enderecos", List.of());
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tramites(Map<String, Object> p) {
        return (List<Map<String, Object>>) p.getOrDefault("tramites", List.of());
    }

    private Map<String, Object> situacao(Object id) {
        Map<String, Object> s = porId("situacoes", id);
        return s == null ? new LinkedHashMap<>() : s;
    }

    private Object parametro(Object entidade, String nome) {
        return data.get("parametros").stream().filter(p -> String.valueOf(p.get("entidade")).equals(String.valueOf(entidade)))
                .findFirst().map(p -> p.get(nome)).orElse(null);
    }

    private Map<String, Object> porId(String colecao, Object id) {
        return data.get(colecao).stream().filter(x -> String.valueOf(x.get("id")).equals(String.valueOf(id))).findFirst()
                .map(LinkedHashMap::new).orElse(null);
    }

    private static Long num(Object value) {
        return value == null ? null : Long.valueOf(value.toString());
    }

    private static LocalDate data(Object value) {
        return LocalDate.parse(value.toString().substring(0, 10));
    }
}
