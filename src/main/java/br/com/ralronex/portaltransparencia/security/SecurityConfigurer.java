/*
 * Adds HTTP access rules whenever neither the keycloak nor the cloud profile is active. Response
 * cache-control headers are switched off. Health, /api and two /admin paths are open to everyone,
 * and the rest of /admin needs an authenticated user.
 */
package br.com.ralronex.portaltransparencia.security;

import br.com.ralronex.core.CoreConfiguration;
import br.com.ralronex.core.security.SecurityConfigurerCustomize;

import lombok.SneakyThrows;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;

@Configuration
@Profile({"!keycloak & !cloud"})
@Import(CoreConfiguration.class)
public class SecurityConfigurer implements SecurityConfigurerCustomize {

    @Override
    @SneakyThrows
    public void configure(HttpSecurity http) {
        http.headers()
                .cacheControl()
                .disable()
                .and()
                .authorizeRequests()
                .antMatchers("/health/**").permitAll()
                .antMatchers("/admin/actuator/info").permitAll()
                .antMatchers("/admin/config/**").permitAll()
                .antMatchers("/admin/**").authenticated()
                .antMatchers("/api/**").permitAll();
    }
}
