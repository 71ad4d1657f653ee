/*
 * Checks that the integration status endpoint answers false for the integrado-oxy check.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class StatusIntegracaoResourceTest extends PortalTest {

    @Test
    void reportsThatThePortalReadsTheLegacyDatabases() throws Exception {
        // The raw body is compared as text, so it must be exactly false with nothing around it.
        mockMvc.perform(get("/api/status-integracoes/integrado-oxy"))
                .andExpect(status().isOk())
                .andExpect(content().string("false"));
    }
}
