package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Stand-in for the official gazette service (prefix /diario-oficial-api), as the portal's
 * PublicationFeign and DiarioOficialGeneralConfigFeing read it (DiarioOficialResource): the
 * published editions, paged and filtered by an RSQL search; the download address of an edition's
 * file; the address of its text-to-speech audio, and that audio itself; the first year of the
 * gazette (the year of its oldest edition). Data: stubs/data/diario-oficial.json.
 */
public class DiarioOficialStub implements StubServer.Stub {

    private static final String PUBLIC = "/api/publication/public";

    private final Map<String, List<Map<String, Object>>> data = Data.load("diario-oficial");

    @Override
    public String prefix() {
        return "/diario-oficial-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // PublicationFeign.findAllBy(search, pageable): newest first unless a sort is given
        r.get(PUBLIC, req -> {
            List<Map<String, Object>> rows = Rsql.filter(data.get("publicacoes"), req.param("search"));
            rows = req.param("sort") == null
                    ? rows.stream().sorted(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("dataPublicacao"))).reversed())
                            .collect(Collectors.toList())
                    : Rsql.sort(rows, req);
            return Data.page(rows, req);
        });
        // PublicationFeign.getUrlToDownload(id): the address of the edition's file
        r.get(PUBLIC + "/url-to-download/{id}", req -> {
            Map<String, Object> p = publicacao(req.path.get("id"));
            return p == null ? notFound(req.path.get("id"))
                    : text(base(req) + PUBLIC + "/arquivos/" + p.get("id") + "/" + p.get("nomeArquivo"));
        });
        // the file the download address points at
        r.get(PUBLIC + "/arquivos/{id}/{nome}", req -> {
            Map<String, Object> p = publicacao(req.path.get("id"));
            return p == null ? notFound(req.path.get("id"))
                    : new StubServer.Response(200, pdf(String.valueOf(p.get("titulo"))), "application/pdf");
        });
        // PublicationFeign.textToSpeechToS3(id): the address of the edition's audio
        r.get(PUBLIC + "/text-to-speech/{id}", req -> {
            Map<String, Object> p = publicacao(req.path.get("id"));
            return p == null ? notFound(req.path.get("id")) : text(base(req) + PUBLIC + "/audios/" + p.get("id") + ".ogg");
        });
        // the audio the text-to-speech address points at (PublicationFeign.textToSpeech downloads it)
        r.get(PUBLIC + "/audios/{id}.ogg", req -> {
            Map<String, Object> p = publicacao(req.path.get("id"));
            return p == null ? notFound(req.path.get("id"))
                    : new StubServer.Response(200, ("OggS " + p.get("titulo") + " - " + p.get("descricao")).getBytes(StandardCharsets.UTF_8), "audio/ogg");
        });
        // DiarioOficialGeneralConfigFeing.getStartYear(): the year of the oldest edition
        r.get("/api/config/get-start-year", req -> data.get("publicacoes").stream().map(p -> p.get("anoEdicao"))
                .filter(Objects::nonNull).map(a -> Integer.valueOf(a.toString())).min(Integer::compare).orElse(null));
    }

    private Map<String, Object> publicacao(String id) {
        return data.get("publicacoes").stream().filter(p -> id.equals(String.valueOf(p.get("id")))).findFirst().orElse(null);
    }

    private static String base(StubServer.Request req) {
        return "http://" + req.header("Host") + "/diario-oficial-api";
    }

    private static StubServer.Response text(String value) {
        return new StubServer.Response(200, value, "text/plain;charset=UTF-8");
    }

    private static StubServer.Response notFound(String id) {
        return StubServer.Response.json(404, Map.of("message", "Publicação " + id + " não encontrada"));
    }

    /** A one-page PDF carrying the title. */
    private static byte[] pdf(String titulo) {
        String texto = titulo.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 72 720 Td (" + texto + ") Tj ET";
        String doc = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return doc.getBytes(StandardCharsets.ISO_8859_1);
    }
}
