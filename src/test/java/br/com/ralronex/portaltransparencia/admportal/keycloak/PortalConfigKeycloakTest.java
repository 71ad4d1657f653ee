/*
 * Checks that the keycloak profile's /admin endpoints require a bearer token from the realm, and
 * that being an administrator is decided separately from being signed in. Each request fetches a
 * fresh token through KeycloakTest.bearer with a username and password.
 */
package br.com.ralronex.portaltransparencia.admportal.keycloak;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.KeycloakTest;

import org.junit.jupiter.api.Test;

/**
 * The sign-in of the keycloak profile: the administration takes the bearer tokens of the realm, and the
 * administrators are the users whose e-mail the parameter 245 names (maria.souza's, not jose.pereira's).
 */
class PortalConfigKeycloakTest extends KeycloakTest {

    @Test
    void adminAnswersABearerTokenOfTheRealmOnly() throws Exception {
        // With no token the request answers 401.
        mockMvc.perform(get("/admin/menus/template/1"))
                .andExpect(status().isUnauthorized());
        // jose.pereira is not an administrator, yet he reads the menu template, so any signed-in
        // user of the realm passes here.
        mockMvc.perform(get("/admin/menus/template/1").header("Authorization", bearer("jose.pereira", "jose")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].rotulo").value("Início"));
    }

    @Test
    void possuiAcessoForTheAdministratorsEmailOnly() throws Exception {
        // The answer is a plain text body, true or false, not JSON.
        mockMvc.perform(get("/admin/config/possui-acesso").header("Authorization", bearer("maria.souza", "maria")))
                .andExpect(content().string("true"));
        mockMvc.perform(get("/admin/config/possui-acesso").header("Authorization", bearer("jose.pereira", "jose")))
                .andExpect(content().string("false"));
        // /admin/config still answers jose.pereira and reports the keycloak integration as true.
        mockMvc.perform(get("/admin/config").header("Authorization", bearer("jose.pereira", "jose")))
                .andExpect(jsonPath("$.isIntegradoKeyCloak").value(true));
    }
}
