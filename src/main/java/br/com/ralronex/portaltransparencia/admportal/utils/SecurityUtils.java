/*
 * Reads the Keycloak security context stored as a request-scoped attribute of the current thread's
 * request, then takes the email or subject from its token. Each lookup yields null, or an empty
 * Optional, when no request is bound or no context is stored.
 */
package br.com.ralronex.portaltransparencia.admportal.utils;

import java.util.Optional;
import java.util.UUID;

import org.keycloak.KeycloakSecurityContext;
import org.keycloak.representations.IDToken;
import org.keycloak.representations.JsonWebToken;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Utility class for reading the Keycloak security context of the current request.
 */
public final class SecurityUtils {

    private SecurityUtils() {
    }


    public static Optional<KeycloakSecurityContext> getSecurityContext() {
        // Empty when no request is bound to the thread or the attribute is absent, because
        // Optional.map turns a null result into an empty Optional.
        return Optional.ofNullable(RequestContextHolder.getRequestAttributes())
                .map(requestAttributes -> (KeycloakSecurityContext) requestAttributes
                        .getAttribute(KeycloakSecurityContext.class.getName(), RequestAttributes.SCOPE_REQUEST));
    }


    public static String getEmail() {

        return getSecurityContext()
                .map(KeycloakSecurityContext::getToken)
                .map(IDToken::getEmail)
                .orElse(null);
    }

    /**
     * UUID.fromString throws IllegalArgumentException when the subject is not in UUID form, rather
     * than returning null.
     */
    public static UUID getUserId() {
        return getSecurityContext()
                .map(KeycloakSecurityContext::getToken)
                .map(JsonWebToken::getSubject)
                .map(UUID::fromString)
                .orElse(null);
    }
}
