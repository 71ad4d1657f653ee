/*
 * Adds caller credentials to each outgoing Feign request for inter-service calls. When a
 * KeycloakResolver is available, it replaces the authorization header with a bearer token taken
 * from the resolver's token manager. It also adds a username header built from the current Spring
 * Security context. Without a resolver, it only logs a warning and sends the request unchanged.
 */
package br.com.ralronex.client.interceptor;

import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.keycloak.KeycloakPrincipal;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Intercepta as chamadas dos clients de chamada entre serviços para injetar o token obtido pelo
 * {@link KeycloakResolver} e o nome do usuário logado.
 */
@RequiredArgsConstructor
@Slf4j
public class KeycloakAuthenticationInterceptor implements RequestInterceptor {

  public static final String AUTHORIZATION_HEADER = "authorization";

  public static final String USERNAME = "username";

  /**
   * Wrapped in Optional so that the interceptor can still be built in projects that have no
   * Keycloak bean.
   */
  private final Optional<KeycloakResolver> keycloakResolver;

  @Override
  public void apply(RequestTemplate template) {
    if (keycloakResolver.isPresent()) {
      String token = keycloakResolver.get().getKeycloak().tokenManager().getAccessToken().getToken();
      // Feign's header() appends values, so the old authorization value is removed first;
      // otherwise two authorization values would be sent.
      template.removeHeader(AUTHORIZATION_HEADER);
      template.header(AUTHORIZATION_HEADER, "Bearer " + token);
      // The value is null when the thread has no authentication.
      template.header(USERNAME, getUsername());
    } else {
      log.warn(
          "O Bean do keycloak não está configurado para o seu projeto. "
          + "Ative essa configuração para poder utilizar autenticação do keycloak entre backends.");
    }
  }

  private String getUsername() {
    Authentication auth = SecurityContextHolder.getContext().getAuthentication();

    if (Objects.isNull(auth)) {
      return null;
    }

    // Keycloak principals give the token's preferred username, and any other principal falls back
    // to Authentication.getName().
    if (auth.getPrincipal() instanceof KeycloakPrincipal) {
      KeycloakPrincipal<?> keycloak = (KeycloakPrincipal<?>) auth.getPrincipal();
      return keycloak.getKeycloakSecurityContext().getToken().getPreferredUsername();
    }

    return auth.getName();
  }
}
