package br.com.ralronex.client;

import br.com.ralronex.client.config.FeignErrorDecoder;
import br.com.ralronex.client.config.KeycloakAuthenticationConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Put next to an @EnableFeignClients of a client family: adds what the platform's Feign clients
 * share, the Keycloak authentication interceptor (when a Keycloak bean exists) and the error
 * decoder that drops a refused token on 401. It registers no client itself, so the family's
 * clients are registered once, by its @EnableFeignClients; imported several times, the classes
 * below are registered once.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Import({KeycloakAuthenticationConfiguration.class, FeignErrorDecoder.class})
public @interface EnableRalronexFeignClients {
}
