/*
 * Builds the in-memory user store of the HTTP basic login from the configured users. Each entry
 * with a non-blank username and password becomes a Spring Security user with its roles; any other
 * entry is dropped.
 */
package br.com.ralronex.core.security;

import br.com.ralronex.core.config.RalronexProperties;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;

/**
 * The users of the login come from the settings ralronex.security.users (username, password as
 * the password encoder stores it, roles). Users without a username or password are skipped.
 */
@Configuration
public class UserDetailsServiceConfiguration {

    @Bean
    public UserDetailsService userDetailsService(final RalronexProperties ralronexProperties) {
        // roles() prefixes each role with "ROLE_". The password is kept as configured, not encoded
        // here, so it must already be in the form the password encoder reads.
        final List<UserDetails> users = ralronexProperties.getSecurity().getUsers().stream()
                .filter(user -> StringUtils.isNotBlank(user.getUsername()) && StringUtils.isNotBlank(user.getPassword()))
                .map(user -> User.withUsername(user.getUsername())
                        .password(user.getPassword())
                        .roles(user.getRoles().toArray(new String[0]))
                        .build())
                .collect(Collectors.toList());
        // An empty list gives a store with no users, so no basic login can succeed.
        return new InMemoryUserDetailsManager(users);
    }
}
