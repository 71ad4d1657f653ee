/*
 * Builds the ConsoleClient bean and enables retry and scheduling. The bean's RestTemplate adds a
 * token and the forwarded host to every request and reacts to 401 responses. A timer clears the
 * client's two caches. The cache name constants are shared with the @Cacheable methods of
 * ConsoleClientImpl.
 */
package br.com.ralronex.console.client.config;

import br.com.ralronex.console.client.ConsoleClient;
import br.com.ralronex.console.client.ConsoleClientImpl;
import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import java.time.Duration;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.client.RestTemplate;

@Slf4j
@EnableRetry
@Configuration
@EnableScheduling
public class ConsoleClientConfiguration {

  public static final String CACHE_TENANT_MODULO = "console_client_cache_tenant_modulo";
  public static final String CACHE_TENANT_MODULO_USUARIO = "console_client_cache_tenant_modulo_usuario";

  @Bean
  public ConsoleClient consoleClient(KeycloakResolver keycloakResolver,
      RestTemplateBuilder restTemplateBuilder) {
    // Connections give up after 10 s and reads after 60 s. One resolver serves the token lookup,
    // the 401 handling and the base URLs.
    RestTemplate restTemplate = restTemplateBuilder
        .setConnectTimeout(Duration.ofSeconds(10))
        .setReadTimeout(Duration.ofSeconds(60))
        .interceptors(new ConsoleRequestInterceptor(keycloakResolver))
        .errorHandler(new ConsoleResponseErrorHandler(keycloakResolver))
        .build();

    return new ConsoleClientImpl(keycloakResolver, restTemplate);
  }

  @Scheduled(fixedRate = 30000)
  @CacheEvict(value = {CACHE_TENANT_MODULO, CACHE_TENANT_MODULO_USUARIO}, allEntries = true)
  public void emptyCache() {
    log.debug("emptying caches");
  }
}
