package br.com.ralronex.core.security;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;

/**
 * The HTTP security of the REST service: stateless, without CSRF tokens (clients send credentials
 * on each request), with the rules of every SecurityConfigurerCustomize bean, in their order, and
 * HTTP basic login against the UserDetailsService. Without any customizer every request needs a
 * login. Method security is on: @PreAuthorize applies to the beans.
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration {

    private final Logger log = LoggerFactory.getLogger(SecurityConfiguration.class);

    @Bean
    public SecurityFilterChain securityFilterChain(final HttpSecurity http,
            final ObjectProvider<SecurityConfigurerCustomize> customizerProvider) throws Exception {
        final List<SecurityConfigurerCustomize> customizers = customizerProvider.orderedStream()
                .collect(Collectors.toList());
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);

        if (customizers.isEmpty()) {
            http.authorizeRequests().anyRequest().authenticated();
        } else {
            customizers.forEach(customizer -> {
                log.debug("Applying security customizer {}", customizer.getClass().getName());
                customizer.configure(http);
            });
        }

        http.httpBasic();
        return http.build();
    }
}
