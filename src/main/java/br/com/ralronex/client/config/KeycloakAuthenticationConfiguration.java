package br.com.ralronex.client.config;

import br.com.ralronex.client.interceptor.KeycloakAuthenticationInterceptor;

import org.keycloak.admin.client.Keycloak;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration Spring to generate a {@link KeycloakAuthenticationInterceptor} bean.
 *
 */
@Configuration
@ConditionalOnBean(Keycloak.class)
public class KeycloakAuthenticationConfiguration {

    /**
     * Keycloak configuration.
     *
     * @param keycloak the keycloak instance
     * @return the {@link KeycloakAuthenticationInterceptor}
     */
    @Bean
    public KeycloakAuthenticationInterceptor keycloakAuthenticationInterceptor(final Keycloak keycloak) {
        // Registered only when a Keycloak bean exists (see the class condition), so this parameter
        // can always be injected and the interceptor is never created without one.
        return new KeycloakAuthenticationInterceptor(keycloak);
    }
}
