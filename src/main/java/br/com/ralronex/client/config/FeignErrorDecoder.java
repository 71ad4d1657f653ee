/*
 * Turns failed Feign responses into exceptions with Feign's default decoder. On a 401 status, it
 * also invalidates the resolver's current access token so that it is not reused. The decoded
 * exception is returned in every case.
 */
package br.com.ralronex.client.config;

import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;

@RequiredArgsConstructor
public class FeignErrorDecoder implements ErrorDecoder {

  private final Optional<KeycloakResolver> keycloakResolver;

  private final Default errorDecoder = new Default();

  @Override
  public Exception decode(String methodKey, Response response) {
    // The exception is built before the status check, so the invalidation only adds a side effect
    // and never changes what is returned.
    Exception exception = errorDecoder.decode(methodKey, response);

    if (response.status() == HttpStatus.UNAUTHORIZED.value()) {
      // The current token string is read from the same token manager and passed back to it to be
      // invalidated.
      keycloakResolver.ifPresent(
          kr ->
              kr.getKeycloak()
                  .tokenManager()
                  .invalidate(kr.getKeycloak().tokenManager().getAccessToken().getToken()));
    }

    return exception;
  }
}
