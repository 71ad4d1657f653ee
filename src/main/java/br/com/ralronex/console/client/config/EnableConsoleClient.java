package br.com.ralronex.console.client.config;

import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Registers the console client (ConsoleClient, which also serves as UsuarioClient) with the
 * KeycloakResolver it takes its realm URLs and tokens from.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Import({KeycloakResolver.class, ConsoleClientConfiguration.class})
public @interface EnableConsoleClient {
}
