/*
 * Looks up the Keycloak security context stored as an attribute of the request bound to the
 * current thread, and offers its access token as an Optional.
 */
package br.com.ralronex.portaltransparencia.security;

import java.util.Optional;

import org.keycloak.KeycloakSecurityContext;
import org.keycloak.representations.AccessToken;
import org.springframework.web.context.request.RequestContextHolder;

public class SecurityUtils {

  public static Optional<AccessToken> getAccessToken() {
    return getSecurityContext().map(KeycloakSecurityContext::getToken);
  }

  private static Optional<KeycloakSecurityContext> getSecurityContext() {
    // Scope 0 is the request scope. The result is empty when no request is bound to the thread or
    // the attribute is absent.
    return Optional
        .ofNullable(RequestContextHolder.getRequestAttributes())
        .map(
            requestAttributes ->
                (KeycloakSecurityContext)
                    requestAttributes.getAttribute(KeycloakSecurityContext.class.getName(), 0));
  }
}
