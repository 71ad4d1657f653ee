package stubs;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A plain stand-in for the sign-in service (Keycloak, keycloak.auth-server-url = this server + /auth), not a
 * Keycloak: it only issues the tokens the portal asks for. KeycloakResolver's clients sign in with the client
 * credentials grant (POST /realms/{realm}/protocol/openid-connect/token, client id and secret in HTTP basic
 * auth, or in the form) and the refresh grant; the answer carries access_token, expires_in, refresh_token and
 * refresh_expires_in, which the admin client's TokenManager reads. Realms and clients come from
 * stubs/data/keycloak.json. The tokens are opaque: the console stand-in (ConsoleStub), served under the realms
 * of this server as the real console is, accepts only those issued here and not expired.
 */
public class KeycloakStub implements StubServer.Stub {

    public static final String PREFIX = "/auth";

    private static final long EXPIRES_IN = 300;
    private static final long REFRESH_EXPIRES_IN = 1800;

    /** Issued tokens (access and refresh) with the instant, in ms, they expire. */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();

    private final Map<String, List<Map<String, Object>>> data = Data.load("keycloak");

    @Override
    public String prefix() {
        return PREFIX;
    }

    @Override
    public void routes(StubServer.Routes routes) {
        routes.post("/realms/{realm}/protocol/openid-connect/token", this::token);
    }

    /** Whether an Authorization header carries a bearer token issued here for the realm and not expired. */
    public static boolean authorized(String authorization, String realm) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                || !authorization.substring(7).trim().startsWith(realm + ".")) {
            return false;
        }
        Long expires = TOKENS.get(authorization.substring(7).trim());
        return expires != null && expires > System.currentTimeMillis();
    }

    private Object token(StubServer.Request request) {
        String realm = request.path.get("realm");
        if (data.get("realms").stream().noneMatch(row -> realm.equals(row.get("realm")))) {
            return StubServer.Response.json(404, Map.of("error", "Realm does not exist"));
        }
        Map<String, String> form = form(new String(request.body, StandardCharsets.UTF_8));
        String clientId = form.get("client_id");
        String secret = form.get("client_secret");
        String basic = request.header("Authorization");
        if (basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            clientId = pair[0];
            secret = pair.length > 1 ? pair[1] : null;
        }
        String id = clientId;
        String key = secret;
        if (data.get("clients").stream().noneMatch(row -> row.get("clientId").equals(id) && row.get("secret").equals(key))) {
            return StubServer.Response.json(401, Map.of("error", "unauthorized_client", "error_description", "Invalid client credentials"));
        }
        String grant = String.valueOf(form.get("grant_type"));
        if ("refresh_token".equals(grant)) {
            Long expires = TOKENS.get(String.valueOf(form.get("refresh_token")));
            if (expires == null || expires <= System.currentTimeMillis()) {
                return StubServer.Response.json(400, Map.of("error", "invalid_grant", "error_description", "Invalid refresh token"));
            }
        } else if (!"client_credentials".equals(grant)) {
            return StubServer.Response.json(400, Map.of("error", "unsupported_grant_type"));
        }
        long now = System.currentTimeMillis();
        String access = realm + "." + clientId + "." + UUID.randomUUID();
        String refresh = realm + "." + clientId + ".refresh." + UUID.randomUUID();
        TOKENS.put(access, now + EXPIRES_IN * 1000);
        TOKENS.put(refresh, now + REFRESH_EXPIRES_IN * 1000);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", access);
        answer.put("expires_in", EXPIRES_IN);
        answer.put("refresh_expires_in", REFRESH_EXPIRES_IN);
        answer.put("refresh_token", refresh);
        answer.put("token_type", "Bearer");
        answer.put("scope", "profile email");
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
