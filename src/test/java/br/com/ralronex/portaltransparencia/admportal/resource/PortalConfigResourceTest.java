/*
 * Checks the admin portal configuration and role list as seen with HTTP Basic admin credentials.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PortalConfigResourceTest extends PortalTest {

    @Test
    void reportsAPortalWithoutKeycloakAndWithoutRoles() throws Exception {
        // Both integration flags, for Keycloak and for on-premise, must be false.
        mockMvc.perform(get("/admin/config").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.isIntegradoKeyCloak").value(false))
                .andExpect(jsonPath("$.isOnpremise").value(false));

        // The roles endpoint must return an empty JSON array, since the portal runs without
        // Keycloak roles.
        mockMvc.perform(get("/admin/config/roles").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(0)));
    }
}
