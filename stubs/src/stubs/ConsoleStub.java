package stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Stand-in for the console service: its customers (clientes, one tenant each), their module configurations and
 * their users, from stubs/data/console.json. Two clients call it:
 * TenantClient (Feign) at ${eureka-host}/console-api/api/tenants, and ConsoleClientImpl (RestTemplate), which
 * finds the console under the realm of the sign-in service: {keycloak.auth-server-url}/realms/{realm}/cliente/...
 * and .../usuario/..., the realm being OxyRalronex (the console's own, which sees every customer) or the current
 * tenant (which sees only its own). The realm routes need a bearer token that KeycloakStub issued for that
 * realm, else 401. The user list routes (/usuario?search, /usuario/usuarios-entidade-role) are not served:
 * nothing calls them.
 */
public class ConsoleStub implements StubServer.Stub {

    private static final String CONSOLE_REALM = "OxyRalronex";
    private static final String REALM = KeycloakStub.PREFIX + "/realms/{realm}";

    private final Map<String, List<Map<String, Object>>> data = Data.load("console");

    @Override
    public String prefix() {
        return "";
    }

    @Override
    public void routes(StubServer.Routes routes) {
        routes.get("/console-api/api/tenants", request -> data.get("clientes").stream()
                .map(cliente -> Map.of("id", cliente.get("tenant"), "ativo", cliente.get("ativo")))
                .collect(Collectors.toList()));
        routes.get(REALM + "/cliente/por-tenant/{tenant}/modulo-config/{modulo}/usuario/{usuario}", request -> signedIn(request,
                () -> usuario(request, request.path.get("usuario"))
                        .filter(usuario -> usuario.get("tenant").equals(request.path.get("tenant")))
                        .flatMap(usuario -> moduloConfig(request, request.path.get("tenant"), request.path.get("modulo")))));
        routes.get(REALM + "/cliente/por-tenant/{tenant}/modulo-config/{modulo}", request -> signedIn(request,
                () -> moduloConfig(request, request.path.get("tenant"), request.path.get("modulo"))));
        routes.get(REALM + "/cliente/por-tenant/{tenant}", request -> signedIn(request,
                () -> cliente(request, "tenant", request.path.get("tenant"))));
        routes.get(REALM + "/cliente/ativos/modulo-config/{modulo}", request -> signedIn(request,
                () -> Optional.of(data.get("moduloConfigs").stream()
                        .filter(config -> config.get("codigo").equals(request.path.get("modulo")))
                        .map(this::moduloConfig)
                        .filter(config -> Boolean.TRUE.equals(config.get("clienteAtivo")) && visible(request, (String) config.get("clienteTenant")))
                        .collect(Collectors.toList()))));
        routes.get(REALM + "/cliente/{id}/modulo-config", request -> signedIn(request,
                () -> cliente(request, "id", request.path.get("id")).map(cliente -> data.get("moduloConfigs").stream()
                        .filter(config -> config.get("clienteId").equals(cliente.get("id")))
                        .map(this::moduloConfig).collect(Collectors.toList()))));
        routes.get(REALM + "/cliente/{id}", request -> signedIn(request, () -> cliente(request, "id", request.path.get("id"))));
        routes.get(REALM + "/usuario/{id}/entidades/{entidade}/modulos/{modulo}/roles", request -> signedIn(request,
                () -> usuario(request, request.path.get("id")).map(usuario -> roles(usuario, request.path.get("entidade"), request.path.get("modulo")))));
        routes.get(REALM + "/usuario/{id}/entidades", request -> signedIn(request,
                () -> usuario(request, request.path.get("id")).map(usuario -> data.get("usuarioEntidades").stream()
                        .filter(link -> link.get("usuarioId").equals(usuario.get("id")))
                        .map(link -> {
                            Map<String, Object> answer = new LinkedHashMap<>();
                            answer.put("usuarioId", link.get("usuarioId"));
                            answer.put("entidadeId", link.get("entidadeId"));
                            answer.put("entidade", entidade((String) link.get("entidadeId")));
                            answer.put("padrao", link.get("padrao"));
                            return answer;
                        }).collect(Collectors.toList()))));
        routes.get(REALM + "/usuario/{id}", request -> signedIn(request, () -> usuario(request, request.path.get("id"))));
    }

    /** The answer of a realm route: 401 without a token of the sign-in stand-in, 404 when it finds nothing. */
    private static Object signedIn(StubServer.Request request, Supplier<Optional<?>> answer) {
        if (!KeycloakStub.authorized(request.header("Authorization"), request.path.get("realm"))) {
            return StubServer.Response.json(401, Map.of("error", "unauthorized"));
        }
        return answer.get().<Object>map(found -> found)
                .orElseGet(() -> StubServer.Response.json(404, Map.of("message", "Registro não encontrado")));
    }

    /** Whether the request's realm sees the tenant's data: the console's realm sees all, a tenant's only its own. */
    private static boolean visible(StubServer.Request request, String tenant) {
        String realm = request.path.get("realm");
        return CONSOLE_REALM.equals(realm) || realm.equals(tenant);
    }

    private Optional<Map<String, Object>> cliente(StubServer.Request request, String field, String value) {
        return data.get("clientes").stream()
                .filter(cliente -> value.equals(cliente.get(field)) && visible(request, (String) cliente.get("tenant")))
                .findFirst();
    }

    private Optional<Map<String, Object>> usuario(StubServer.Request request, String id) {
        return data.get("usuarios").stream()
                .filter(usuario -> id.equals(usuario.get("id")) && visible(request, (String) usuario.get("tenant")))
                .findFirst();
    }

    /** The configuration of a module (by its code) of the tenant's customer. */
    private Optional<Map<String, Object>> moduloConfig(StubServer.Request request, String tenant, String codigo) {
        return cliente(request, "tenant", tenant).flatMap(cliente -> data.get("moduloConfigs").stream()
                .filter(config -> config.get("clienteId").equals(cliente.get("id")) && config.get("codigo").equals(codigo))
                .findFirst().map(this::moduloConfig));
    }

    /** A module configuration as ModuloConfigDTO reads it: its own fields and its customer's. */
    private Map<String, Object> moduloConfig(Map<String, Object> config) {
        Map<String, Object> cliente = data.get("clientes").stream()
                .filter(row -> row.get("id").equals(config.get("clienteId"))).findFirst().orElseThrow();
        Map<String, Object> answer = new LinkedHashMap<>(config);
        answer.remove("codigo");
        answer.put("clienteNome", cliente.get("nome"));
        answer.put("clienteTenant", cliente.get("tenant"));
        answer.put("clienteAtivo", cliente.get("ativo"));
        answer.put("clienteUF", cliente.get("uf"));
        answer.put("clienteOnPremise", cliente.get("onPremise"));
        answer.put("modulos", cliente.get("modulos"));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> entidade(String id) {
        return data.get("clientes").stream()
                .flatMap(cliente -> ((List<Map<String, Object>>) cliente.get("entidades")).stream())
                .filter(entidade -> id.equals(entidade.get("id"))).findFirst().orElse(null);
    }

    /** The user's roles in the module at the entity (none where the user has no link), and the user's realm roles. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> roles(Map<String, Object> usuario, String entidade, String modulo) {
        List<String> clientRoles = data.get("usuarioEntidades").stream()
                .filter(link -> link.get("usuarioId").equals(usuario.get("id")) && link.get("entidadeId").equals(entidade))
                .flatMap(link -> ((Map<String, List<String>>) link.get("roles")).getOrDefault(modulo, List.of()).stream())
                .collect(Collectors.toList());
        return Map.of("clientRoles", role(clientRoles), "realmRoles", role((List<String>) usuario.get("realmRoles")));
    }

    private List<Map<String, Object>> role(List<String> ids) {
        return data.get("roles").stream().filter(role -> ids.contains(role.get("id"))).collect(Collectors.toList());
    }
}
