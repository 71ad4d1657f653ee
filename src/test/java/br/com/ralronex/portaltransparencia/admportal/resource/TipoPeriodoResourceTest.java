/*
 * Checks the admin listing of period kinds with basic auth.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TipoPeriodoResourceTest extends PortalTest {

    @Test
    void listsThePeriodKinds() throws Exception {
        // Exactly nine kinds are expected. The element at position 4 must carry codigo 4 and the
        // Quadrimestral description, so the test pins both the count and the order at that point.
        mockMvc.perform(get("/admin/tipos-periodos").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(9)))
                .andExpect(jsonPath("$[4].codigo").value(4))
                .andExpect(jsonPath("$[4].descricao").value("Quadrimestral"));
    }
}
