package stubs;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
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
 * refresh_expires_in, which the admin client's TokenManager reads. A user signs in with the password grant
 * (username and password of one of the users, valid in every realm, and the client's id and secret). Realms,
 * clients and users come from stubs/data/keycloak.json. The access tokens are JWTs signed (RS256) with a key
 * made at start, whose public half the realm's certs endpoint publishes, found by the Keycloak adapter through
 * the realm's OpenID configuration (/realms/{realm}/.well-known/openid-configuration). iss is this server's
 * realm URL as the caller named it (Host header), aud and azp the client, sub, email, preferred_username and
 * realm_access the user's (a client's service account for client tokens). The refresh tokens are opaque. The
 * console stand-in (ConsoleStub), served under the realms of this server as the real console is, accepts only the
 * access tokens issued here for its realm and not expired.
 */
public class KeycloakStub implements StubServer.Stub {

    public static final String PREFIX = "/auth";

    private static final long EXPIRES_IN = 300;
    private static final long REFRESH_EXPIRES_IN = 1800;

    /** Issued tokens (access and refresh), keyed by realm + " " + token, with the instant, in ms, they expire. */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();

    /** The user of each refresh token issued by the password grant. */
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();

    private static final KeyPair KEYS = rsaKeys();

    private static final String KID = UUID.randomUUID().toString();

    private final Map<String, List<Map<String, Object>>> data = Data.load("keycloak");

    @Override
    public String prefix() {
        return PREFIX;
    }

    @Override
    public void routes(StubServer.Routes routes) {
        routes.post("/realms/{realm}/protocol/openid-connect/token", this::token);
        routes.get("/realms/{realm}/.well-known/openid-configuration", request -> {
            String issuer = issuer(request);
            return Map.of("issuer", issuer, "authorization_endpoint", issuer + "/protocol/openid-connect/auth",
                    "token_endpoint", issuer + "/protocol/openid-connect/token",
                    "end_session_endpoint", issuer + "/protocol/openid-connect/logout",
                    "jwks_uri", issuer + "/protocol/openid-connect/certs");
        });
        routes.get("/realms/{realm}/protocol/openid-connect/certs", request -> Map.of("keys", List.of(Map.of("kid", KID,
                "kty", "RSA", "alg", "RS256", "use", "sig", "n", base64(((RSAPublicKey) KEYS.getPublic()).getModulus()),
                "e", base64(((RSAPublicKey) KEYS.getPublic()).getPublicExponent())))));
    }

    /** Whether an Authorization header carries a bearer token issued here for the realm and not expired. */
    public static boolean authorized(String authorization, String realm) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return false;
        }
        Long expires = TOKENS.get(realm + " " + authorization.substring(7).trim());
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
        Map<String, Object> user = null;
        if ("refresh_token".equals(grant)) {
            Long expires = TOKENS.get(realm + " " + form.get("refresh_token"));
            if (expires == null || expires <= System.currentTimeMillis()) {
                return StubServer.Response.json(400, Map.of("error", "invalid_grant", "error_description", "Invalid refresh token"));
            }
            user = USERS.get(form.get("refresh_token"));
        } else if ("password".equals(grant)) {
            user = data.get("users").stream().filter(row -> row.get("username").equals(form.get("username"))
                    && row.get("password").equals(form.get("password"))).findFirst().orElse(null);
            if (user == null) {
                return StubServer.Response.json(401, Map.of("error", "invalid_grant", "error_description", "Invalid user credentials"));
            }
        } else if (!"client_credentials".equals(grant)) {
            return StubServer.Response.json(400, Map.of("error", "unsupported_grant_type"));
        }
        long now = System.currentTimeMillis();
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("exp", now / 1000 + EXPIRES_IN);
        claims.put("iat", now / 1000);
        claims.put("jti", UUID.randomUUID().toString());
        claims.put("iss", issuer(request));
        claims.put("aud", clientId);
        claims.put("sub", user == null ? UUID.nameUUIDFromBytes(clientId.getBytes(StandardCharsets.UTF_8)).toString() : user.get("id"));
        claims.put("typ", "Bearer");
        claims.put("azp", clientId);
        claims.put("scope", "profile email");
        claims.put("preferred_username", user == null ? "service-account-" + clientId : user.get("username"));
        if (user != null) {
            claims.put("email", user.get("email"));
            claims.put("realm_access", Map.of("roles", user.get("realmRoles")));
        }
        String access = jwt(claims);
        String refresh = realm + "." + clientId + ".refresh." + UUID.randomUUID();
        TOKENS.put(realm + " " + access, now + EXPIRES_IN * 1000);
        TOKENS.put(realm + " " + refresh, now + REFRESH_EXPIRES_IN * 1000);
        if (user != null) {
            USERS.put(refresh, user);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", access);
        answer.put("expires_in", EXPIRES_IN);
        answer.put("refresh_expires_in", REFRESH_EXPIRES_IN);
        answer.put("refresh_token", refresh);
        answer.put("token_type", "Bearer");
        answer.put("scope", "profile email");
        return answer;
    }

    /** The realm's URL on this server, as the caller named the server. */
    private static String issuer(StubServer.Request request) {
        return "http://" + request.header("Host") + PREFIX + "/realms/" + request.path.get("realm");
    }

    /** header.payload.signature, each base64url without padding, signed SHA256withRSA (RS256). */
    private static String jwt(Map<String, Object> claims) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        try {
            String signed = base64.encodeToString(StubServer.JSON.writeValueAsBytes(Map.of("alg", "RS256", "typ", "JWT", "kid", KID)))
                    + "." + base64.encodeToString(StubServer.JSON.writeValueAsBytes(claims));
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(KEYS.getPrivate());
            rsa.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + base64.encodeToString(rsa.sign());
        } catch (GeneralSecurityException | JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JWK number: base64url of its unsigned big-endian bytes. */
    private static String base64(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes);
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
