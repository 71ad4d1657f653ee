/*
 * Checks that the allowance accounting-files endpoint answers 200 with an empty JSON array when it
 * is queried by commitment id.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DiariaPrestacaoContaResourceTest extends PortalTest {

    @Test
    void legacyDatabaseHasNoAllowanceAccountingFiles() throws Exception {
        // Commitment id 6 is the allowance commitment 4/2024; its trip files are served by /api/diarias/arquivos.
        mockMvc.perform(get("/api/diarias-prestacao-conta/arquivos").param("idEmpenho", "6"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(0));
    }
}
