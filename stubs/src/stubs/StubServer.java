package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's other services (contabilidade, orcamento, compras, ..., the licence
 * server, the Senior web service, the health system and the sign-in service), which can't be had
 * here. One HTTP server on this machine mounts each stand-in under its own prefix (the Feign
 * clients call ${eureka-host}/<service>-api/...). Each stand-in answers from its data file in
 * stubs/data.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=stubs.StubServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
public final class StubServer {

    /** A stand-in: its prefix and its routes. */
    public interface Stub {
        String prefix();

        void routes(Routes routes);
    }

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final Map<String, String> path = new LinkedHashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.headers = headers;
            this.body = body;
        }

        /** The first value of a query parameter, or null. */
        public String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String header(String name) {
            return headers.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name))
                    .map(e -> e.getValue().get(0)).findFirst().orElse(null);
        }

        public <T> T body(Class<T> type) throws IOException {
            return JSON.readValue(body, type);
        }
    }

    /** What a handler answers: a status and a body (serialized as JSON unless it is a String or bytes). */
    public static final class Response {
        final int status;
        final Object body;
        final String contentType;

        public Response(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, Object body) {
            return new Response(status, body, "application/json");
        }
    }

    /** Routes of the stand-ins: a method, a path with {variables} and a handler. */
    public static final class Routes {
        private final List<Object[]> list = new ArrayList<>();
        private String prefix = "";

        public Routes get(String path, Function<Request, Object> handler) {
            return add("GET", path, handler);
        }

        public Routes post(String path, Function<Request, Object> handler) {
            return add("POST", path, handler);
        }

        public Routes put(String path, Function<Request, Object> handler) {
            return add("PUT", path, handler);
        }

        public Routes delete(String path, Function<Request, Object> handler) {
            return add("DELETE", path, handler);
        }

        private Routes add(String method, String path, Function<Request, Object> handler) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            list.add(new Object[] {method, Pattern.compile(Pattern.quote(prefix) + regex + "/?"), names, handler});
            return this;
        }
    }

    public static final ObjectMapper JSON = new ObjectMapper().registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    /** The stand-ins, each mounted under its prefix. */
    static List<Stub> stubs() {
        UnicoStub unico = new UnicoStub();
        return List.of(new ContabilidadeStub(),
                new ContabilidadeReceitaStub(),
                new OrcamentoStub(),
                new ComprasStub(),
                new AlmoxarifadoStub(),
                new PatrimonioStub(),
                new ControleInternoStub(),
                new LicencaStub(),
                new FolhaPagamentoStub(),
                new SeniorStub(),
                new SaudeStub(),
                new DiarioOficialStub(),
                new GatewayProcessosStub(),
                new TributosStub(),
                new CustosStub(),
                unico,
                new AtosStub(),
                new ProtocoloStub(),
                new KeycloakStub(),
                new ConsoleStub(),
                // the unico service as its discovered instance serves it (clients named "unico-api" without url,
                // e.g. PessoaFeignClient, resolved by spring.cloud.discovery.client.simple.instances.unico-api):
                // the same stand-in at the root, without the /unico-api prefix
                new Stub() {
                    @Override
                    public String prefix() {
                        return "";
                    }

                    @Override
                    public void routes(Routes routes) {
                        unico.routes(routes);
                    }
                });
    }

    private StubServer() {
    }

    public static HttpServer start(int port) throws IOException {
        Routes routes = new Routes();
        for (Stub stub : stubs()) {
            routes.prefix = stub.prefix();
            stub.routes(routes);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, routes));
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange exchange, Routes routes) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestHeaders(), in.readAllBytes());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    request.query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            String path = exchange.getRequestURI().getPath();
            Response response = Response.json(404, Map.of("message", "no stand-in answers " + request.method + " " + path));
            for (Object[] route : routes.list) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(request.method) && m.matches()) {
                    List<String> names = (List<String>) route[2];
                    for (int i = 0; i < names.size(); i++) {
                        request.path.put(names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    }
                    Object result = ((Function<Request, Object>) route[3]).apply(request);
                    response = result instanceof Response ? (Response) result : Response.json(200, result);
                    break;
                }
            }
            write(exchange, response);
        } catch (RuntimeException e) {
            write(exchange, Response.json(500, Map.of("message", String.valueOf(e.getMessage()))));
        }
    }

    private static void write(HttpExchange exchange, Response response) throws IOException {
        byte[] bytes = response.body == null ? new byte[0]
                : response.body instanceof byte[] ? (byte[]) response.body
                : response.body instanceof String ? ((String) response.body).getBytes(StandardCharsets.UTF_8)
                : JSON.writeValueAsBytes(response.body);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8761;
        start(port);
        System.out.println("Stand-ins listening on http://localhost:" + port);
    }
}
