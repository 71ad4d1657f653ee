/*
 * Extends Spring's default response error handling so that a 401 from the console service also
 * invalidates the tenant's current Keycloak access token before the response counts as an error.
 * The status check still defers to the default handler, so a 401 becomes an
 * HttpClientErrorException. The @Retryable methods of ConsoleClientImpl retry it once, and the
 * retry passes through the request interceptor, which asks the token manager for a token again.
 */
package br.com.ralronex.console.client.config;

import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;
import br.com.ralronex.multitenant.util.ConsoleClientTenantUtils;

import java.io.IOException;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.keycloak.admin.client.Keycloak;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

@RequiredArgsConstructor
public class ConsoleResponseErrorHandler extends DefaultResponseErrorHandler {

  private final KeycloakResolver keycloakResolver;

  @Override
  public boolean hasError(ClientHttpResponse response) throws IOException {
    if (Objects.equals(response.getStatusCode(), HttpStatus.UNAUTHORIZED)) {
      // remover o token do cache e forçar a sua renovação no próximo request
      Keycloak keycloak = keycloakResolver.getKeycloak(ConsoleClientTenantUtils.getTenant());
      // The token to invalidate is read from the same tenant's token manager that the interceptor
      // used for the failed request.
      String token = keycloak
          .tokenManager()
          .getAccessToken()
          .getToken();

      keycloak.tokenManager().invalidate(token);
    }

    return super.hasError(response);
  }
}
