package br.com.ralronex.portaltransparencia.security;

import br.com.ralronex.core.CoreConfiguration;
import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import lombok.SneakyThrows;

import org.keycloak.adapters.AdapterDeploymentContext;
import org.keycloak.adapters.KeycloakConfigResolver;
import org.keycloak.adapters.springboot.KeycloakSpringBootConfigResolver;
import org.keycloak.adapters.springsecurity.authentication.KeycloakAuthenticationProvider;
import org.keycloak.adapters.springsecurity.filter.KeycloakAuthenticationProcessingFilter;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

/**
 * The security of the keycloak and cloud profiles: SecurityConfigurer's URL rules, signed in by the bearer tokens
 * of the realm (the Keycloak adapter, whose filter also sets the KeycloakSecurityContext request attribute that
 * SecurityUtils reads). The realm is the keycloak.* settings' (keycloak.enabled=true), on cloud the current
 * tenant's (KeycloakResolver). Token roles are authorities as they are named.
 */
@Configuration
@Profile({"keycloak", "cloud"})
@Import(CoreConfiguration.class)
public class KeycloakSecurityConfigurer extends SecurityConfigurer implements ApplicationContextAware {

    private ApplicationContext context;

    @Bean
    @Profile("!cloud")
    public KeycloakConfigResolver keycloakConfigResolver() {
        return new KeycloakSpringBootConfigResolver();
    }

    @Bean
    @Profile("cloud")
    public KeycloakConfigResolver keycloakTenantConfigResolver(KeycloakResolver keycloakResolver) {
        return request -> keycloakResolver.getKeycloakDeployment();
    }

    @Bean
    public AdapterDeploymentContext adapterDeploymentContext(KeycloakConfigResolver keycloakConfigResolver) {
        return new AdapterDeploymentContext(keycloakConfigResolver);
    }

    @Override
    @SneakyThrows
    public void configure(HttpSecurity http) {
        super.configure(http);
        KeycloakAuthenticationProcessingFilter filter =
                new KeycloakAuthenticationProcessingFilter(new ProviderManager(new KeycloakAuthenticationProvider()));
        filter.setApplicationContext(context);
        filter.afterPropertiesSet();
        http.addFilterBefore(filter, BasicAuthenticationFilter.class);
    }

    @Override
    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }
}
