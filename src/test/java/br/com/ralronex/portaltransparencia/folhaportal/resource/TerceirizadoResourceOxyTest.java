/*
 * Checks that the outsourced-worker list for entity 1 and 2024 returns two workers. Here entity
 * and year are sent as query parameters rather than headers.
 */
package br.com.ralronex.portaltransparencia.folhaportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TerceirizadoResourceOxyTest extends PortalTest {

    @Test
    void listsTheOutsourcedWorkersWhoseContractCoversTheYear() throws Exception {
        // Both workers are expected in name order. The company is then read by position from the
        // second of them.
        mockMvc.perform(get("/api/terceirizado").param("exercicio", "2024").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].trabalhador", contains("MARCOS PEREIRA", "PAULA SANTOS")))
                .andExpect(jsonPath("$.content[1].empresa").value("MERCADO CENTRAL LTDA"));
    }
}
