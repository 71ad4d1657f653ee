/*
 * Checks the ticket endpoints when there are no ticket rows: the paged list is empty, and a detail
 * lookup answers 404.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PassagemResourceTest extends PortalTest {

    @Test
    void defaultModeHasNoTicketsAndAnUnknownTicketIsNotFound() throws Exception {
        // Both the content array and totalElements are checked, so a page with rows but a zero
        // count would fail.
        mockMvc.perform(get("/api/passagens").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content").isEmpty())
                .andExpect(jsonPath("$.totalElements").value(0));

        // The detail call sends entity, year and id as query parameters, and id 1 finds nothing.
        mockMvc.perform(get("/api/passagens/detail").param("entidade", "1").param("exercicio", "2024").param("id", "1"))
                .andExpect(status().isNotFound());
    }
}
