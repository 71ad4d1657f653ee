/*
 * Checks the additional credits listing for an entity and year, paged, with each credit located by
 * its decree number.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CreditosAdicionaisResourceTest extends PortalTest {

    /**
     * The first row's updated balance is the appropriation plus both credits, 10000 + 1500 + 500 =
     * 12000.00. The check therefore holds whichever credit comes first.
     */
    @Test
    void additionalCreditsOfTheYearAreListedByDecree() throws Exception {
        // Two supplementary credits (1500.00 and 500.00) on a 10000.00 appropriation.
        mockMvc.perform(get("/api/creditosadicionais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.decreto == '15/2024')].valor", contains(1500.0)))
                .andExpect(jsonPath("$.content[?(@.decreto == '22/2024')].valor", contains(500.0)))
                .andExpect(jsonPath("$.content[0].saldoAtualizado").value(12000.0));
    }
}
