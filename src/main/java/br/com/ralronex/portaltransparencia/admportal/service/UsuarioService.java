/*
 * Exposes the current Keycloak access token as a Spring service by returning
 * SecurityUtils.getAccessToken() unchanged, empty Optional included.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.security.SecurityUtils;

import java.util.Optional;

import org.keycloak.representations.AccessToken;
import org.springframework.stereotype.Service;

@Service
public class UsuarioService {

    public Optional<AccessToken> getAcessToken() {
        return SecurityUtils.getAccessToken();
    }

}
