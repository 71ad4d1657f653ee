package stubs;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Stand-in for the single registry service (unico, prefix /unico-api), as the portal's unico
 * clients read it: entities (EntidadeFeignClient.findOne); kinds of occurrence
 * (TipoOcorrenciaFeignClient) and the occurrences flattened with their person
 * (PessoaOcorrenciaFeignClient), both filtered by the RSQL search, sorted and paged; persons
 * (PessoaFeignClient: search, by id, save, enabling for the protocol); laws and acts with their
 * kinds of document, nature and scope (LeiAtoFeignClient.findAll/findOne, TipoLei*FeignClient);
 * and the file storage (ArquivoStorageFeignClient: metadata, register, upload, delete, and signed URLs that
 * point back to this stand-in, which serves and takes the bytes). Data: stubs/data/unico.json.
 */
public class UnicoStub implements StubServer.Stub {

    private final Map<String, List<Map<String, Object>>> data = Data.load("unico");

    @Override
    public String prefix() {
        return "/unico-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // EntidadeFeignClient.findOne(id)
        r.get("/api/entidades/{id}", req -> porId("entidades", req.path.get("id")));
        // TipoOcorrenciaFeignClient.findAll(search, pageable)
        r.get("/rest/tipos-ocorrencia", req -> busca("tiposOcorrencia", req));
        // PessoaOcorrenciaFeignClient.findAllToDTO(search, pageable)
        r.get("/rest/pessoas-ocorrencias/dto", req -> Data.page(Rsql.sort(Rsql.filter(
                data.get("ocorrencias").stream().map(this::ocorrencia).collect(Collectors.toList()), req.param("search")), req), req));
        // PessoaFeignClient.findPessoaByRSQL(authorization, search, pageable)
        r.get("/rest/pessoas", req -> busca("pessoas", req));
        // PessoaFeignClient.findPessoaById(authorization, id)
        r.get("/rest/pessoas/{id}", req -> porId("pessoas", req.path.get("id")));
        // PessoaFeignClient.savePessoa(authorization, pessoa): the person with its new id
        r.post("/rest/pessoas", req -> novo("pessoas", json(req)));
        // PessoaFeignClient.ativaProtocolo(id, authorization)
        r.put("/rest/pessoas/{id}/protocolo", req -> {
            Map<String, Object> pessoa = porId("pessoas", req.path.get("id"));
            if (pessoa == null) {
                return StubServer.Response.json(404, Map.of("message", "pessoa " + req.path.get("id") + " not found"));
            }
            pessoa.put("protocolo", true);
            return pessoa;
        });
        // LeiAtoFeignClient.findAll(search, pageable) / findOne(id)
        r.get("/rest/leiatos", req -> busca("leisAtos", req));
        // findOne answers an Optional: a JSON null when there is no such act (read as Optional.empty())
        r.get("/rest/leiatos/{id}", req -> Objects.requireNonNullElse(porId("leisAtos", req.path.get("id")),
                new StubServer.Response(200, "null", "application/json")));
        // TipoLeiDocumentoFeignClient / TipoLeiNaturezaFeignClient / TipoLeiEscopoFeignClient
        r.get("/rest/tipos-lei-documento", req -> data.get("tiposLeiDocumento"));
        r.get("/rest/tipos-lei-natureza", req -> data.get("tiposLeiNatureza"));
        r.get("/rest/tipos-lei-escopo", req -> data.get("tiposLeiEscopo"));

        // ArquivoStorageFeignClient.getUrlDownload(fullPath, fileName)
        r.get("/rest/arquivos-storage/url-download", req -> url(req, req.param("fullPath"), req.param("fileName")));
        // ArquivoStorageFeignClient.getUrlUpload(modulo, path, fileName, contentType)
        r.get("/rest/arquivos-storage/url-upload", req -> url(req, String.join("/", List.of(
                Objects.toString(req.param("modulo"), ""), Objects.toString(req.param("path"), ""), req.param("fileName")))
                .replaceAll("/+", "/").replaceAll("^/", ""), req.param("fileName")));
        // ArquivoStorageFeignClient.findOne(id) / create(arquivo) / delete(id)
        r.get("/rest/arquivos-storage/{id}", req -> semConteudo(porId("arquivos", req.path.get("id"))));
        r.post("/rest/arquivos-storage", req -> semConteudo(novo("arquivos", json(req))));
        // ArquivoStorageFeignClient.createWithFile(arquivo, file): the bytes (part "file") and the record's fields
        // (one part each, as the client's form encoder writes them) in one multipart request
        r.post("/rest/arquivos-storage/upload", req -> {
            Map<String, Object> arquivo = new LinkedHashMap<>();
            try {
                MimeMultipart partes = new MimeMultipart(new ByteArrayDataSource(req.body, req.header("Content-Type")));
                for (int i = 0; i < partes.getCount(); i++) {
                    BodyPart parte = partes.getBodyPart(i);
                    String nome = new ContentDisposition(parte.getHeader("Content-Disposition")[0]).getParameter("name");
                    byte[] bytes = parte.getInputStream().readAllBytes();
                    arquivo.put("file".equals(nome) ? "conteudo" : nome,
                            "file".equals(nome) ? Base64.getEncoder().encodeToString(bytes) : new String(bytes, StandardCharsets.UTF_8));
                }
            } catch (MessagingException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            arquivo.put("dataCriacao", LocalDate.now().toString());
            novo("arquivos", arquivo);
            // kept under its own path, served by the signed download URL
            arquivo.put("fullPath", "arquivos/" + arquivo.get("id") + "/" + arquivo.get("nome"));
            return semConteudo(arquivo);
        });
        r.delete("/rest/arquivos-storage/{id}", req -> {
            data.get("arquivos").removeIf(a -> String.valueOf(a.get("id")).equals(req.path.get("id")));
            return null;
        });
        // AuthenticationClientUnicoFeign.authenticate(login) and the unification job's status, which
        // IntegradoComUnicoService reads before downloading files from the storage (db.unico.host set)
        r.post("/api/authenticate", req -> Map.of("token", "unico-stand-in"));
        r.get("/rest/jobs/{job}/status", req -> "COMPLETED");
        // the signed URLs: the stored bytes, and the upload of new ones
        r.get("/storage", req -> data.get("arquivos").stream()
                .filter(a -> a.get("conteudo") != null && String.valueOf(a.get("fullPath")).equals(req.param("fullPath"))).findFirst()
                .<Object>map(a -> new StubServer.Response(200, Base64.getDecoder().decode(String.valueOf(a.get("conteudo"))),
                        Objects.toString(a.get("mimeType"), "application/octet-stream")))
                .orElse(StubServer.Response.json(404, Map.of("message", "no file at " + req.param("fullPath")))));
        r.put("/storage", req -> {
            String fullPath = req.param("fullPath");
            Map<String, Object> arquivo = data.get("arquivos").stream().filter(a -> fullPath.equals(a.get("fullPath"))).findFirst()
                    .orElseGet(() -> {
                        Map<String, Object> novo = new LinkedHashMap<>();
                        novo.put("fullPath", fullPath);
                        novo.put("nome", req.param("fileName"));
                        novo.put("dataCriacao", LocalDate.now().toString());
                        return novo("arquivos", novo);
                    });
            arquivo.put("conteudo", Base64.getEncoder().encodeToString(req.body));
            arquivo.put("mimeType", Objects.toString(req.header("Content-Type"), "application/octet-stream"));
            return new StubServer.Response(200, null, "application/json");
        });
    }

    private Object busca(String colecao, StubServer.Request req) {
        return Data.page(Rsql.sort(Rsql.filter(data.get(colecao), req.param("search")), req), req);
    }

    private Map<String, Object> porId(String colecao, String id) {
        return data.get(colecao).stream().filter(row -> String.valueOf(row.get("id")).equals(id)).findFirst().orElse(null);
    }

    /**
     * Adds the row under the next id of its collection; files above 10000, clear of the portal's dev files
     * (eloarquivo, below 10000), the table whose ids the platform's file records share.
     */
    private Map<String, Object> novo(String colecao, Map<String, Object> row) {
        long id = data.get(colecao).stream().mapToLong(x -> Long.parseLong(String.valueOf(x.get("id")))).max().orElse(0) + 1;
        id = "arquivos".equals(colecao) ? Math.max(id, 10001) : id;
        row.put("id", id);
        data.get(colecao).add(row);
        return row;
    }

    /** An occurrence flattened with its person and kind, as PessoaOcorrenciaDTO carries it. */
    private Map<String, Object> ocorrencia(Map<String, Object> o) {
        Map<String, Object> row = new LinkedHashMap<>(o);
        Map<String, Object> pessoa = porId("pessoas", String.valueOf(o.get("pessoaId")));
        Map<String, Object> tipo = porId("tiposOcorrencia", String.valueOf(o.get("tipoId")));
        row.put("tipoPessoa", pessoa == null ? null : pessoa.get("tipoPessoa"));
        row.put("nome", pessoa == null ? null : pessoa.get("nome"));
        row.put("nomeFantasia", pessoa == null ? null : pessoa.get("nomeFantasia"));
        row.put("cnpjCpf", pessoa == null ? null : pessoa.get("cnpjCpf"));
        row.put("tipoDescricao", tipo == null ? null : tipo.get("descricao"));
        // what the portal's RSQL names (FindPessoaAdmParams.toOxy): the person, the kind, the restriction dates, the entities
        row.put("pessoa", pessoa);
        row.put("tipo", tipo);
        row.put("dataRestricaoInicio", o.get("dataIniSuspensao"));
        row.put("dataRestricaoFim", o.get("dataFimSuspensao"));
        row.put("entidades", o.get("entidades"));
        return row;
    }

    /** A signed URL back to this stand-in for the stored path (ArquivoUrl). */
    private static Map<String, Object> url(StubServer.Request req, String fullPath, String fileName) {
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("urlAssinada", "http://" + req.header("Host") + "/unico-api/storage?fullPath="
                + URLEncoder.encode(fullPath, StandardCharsets.UTF_8) + "&fileName="
                + URLEncoder.encode(Objects.toString(fileName, ""), StandardCharsets.UTF_8));
        url.put("fullPath", fullPath);
        return url;
    }

    /** File metadata as ArquivoDTO carries it: without the stored bytes. */
    private static Map<String, Object> semConteudo(Map<String, Object> arquivo) {
        if (arquivo == null) {
            return null;
        }
        Map<String, Object> row = new LinkedHashMap<>(arquivo);
        row.remove("conteudo");
        return row;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(StubServer.Request req) {
        try {
            return new LinkedHashMap<>(req.body(Map.class));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
