package br.com.ralronex.core.security;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

/**
 * A bean of this type adds an application's rules (authorized paths, headers ...) to the HTTP
 * security that SecurityConfiguration builds.
 */
public interface SecurityConfigurerCustomize {

    void configure(HttpSecurity http);
}
