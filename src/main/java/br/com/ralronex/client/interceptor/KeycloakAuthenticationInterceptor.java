package br.com.ralronex.client.interceptor;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.keycloak.admin.client.Keycloak;
import org.keycloak.admin.client.token.TokenManager;

/**
 * This Request Interceptor is a Keycloak authenticator. For each (Feign) request, it will add the
 * Authorization header with the admin token.
 * <p/>
 * Using this class with Feign:
 *
 * <pre>
 * &#064;Bean(&quot;feignKeycloakAuthenticationInterceptor&quot;)
 * public KeycloakAuthenticationInterceptor feignKeycloakAuthenticationInterceptor() {
 *     return new KeycloakAuthenticationInterceptor(keyCloak);
 * }
 * </pre>
 * <p/>
 * Don't forget to add the Keycloak instance in your spring context.
 *
 */
@Slf4j
@AllArgsConstructor
public class KeycloakAuthenticationInterceptor implements RequestInterceptor {

    /**
     * The default authorization header
     */
    public static final String AUTHORIZATION_HEADER = "Authorization";

    // The instance of the Keycloak
    private final Keycloak keycloak;

    /**
     * Update the {@link RequestTemplate} with the authentication for the admin cli user.
     *
     * @param template the request template
     */
    @Override
    public void apply(final RequestTemplate template) {
        // grantToken asks the Keycloak server for a new token on every Feign request, costing one
        // extra round trip each time. If it fails, the exception propagates and the request is not
        // sent.
        TokenManager tokenManager = keycloak.tokenManager();
        String sut = tokenManager.grantToken().getToken();
        // The value must be "Bearer " followed by the token, with one space between them.
        template.header(AUTHORIZATION_HEADER, "Bearer " + sut);
    }
}
