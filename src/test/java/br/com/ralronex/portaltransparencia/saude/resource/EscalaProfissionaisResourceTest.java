/*
 * Checks that the published staff schedules are listed with ids 1 and 2 in that order, and that
 * the second one carries the December 2024 nursing schedule name.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EscalaProfissionaisResourceTest extends PortalTest {

    @Test
    void listsThePublishedStaffSchedules() throws Exception {
        // The expected name includes the .pdf extension, so the listing gives file names as
        // stored.
        mockMvc.perform(get("/api/escalas-profissionais"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(1, 2)))
                .andExpect(jsonPath("$[1].nome").value("ESCALA DE ENFERMAGEM UNIDADE CENTRAL - DEZEMBRO 2024.pdf"));
    }
}
