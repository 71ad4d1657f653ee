/*
 * Checks the list of contract managers of entity 1, both unfiltered and filtered by type.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ResponsavelAdmResourceTest extends PortalTest {

    @Test
    void listsTheManagersOfTheContracts() throws Exception {
        // Rows are found by occupant name. displayContrato joins number and year, so contract 15
        // shows in number/year form, and the second occupant's contract is 16.
        mockMvc.perform(get("/api/responsaveis?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.ocupante == 'CARLOS SOUZA')].displayContrato", hasItem("15/2024")))
                .andExpect(jsonPath("$.content[?(@.ocupante == 'CARLOS SOUZA')].tipo", hasItem("Fiscal")))
                .andExpect(jsonPath("$.content[?(@.ocupante == 'MARIA OLIVEIRA')].displayContrato", hasItem("16/2024")));
    }

    @Test
    void listsOnlyTheInspectors() throws Exception {
        // tipo=F narrows the page to a single row, the occupant listed as Fiscal above.
        mockMvc.perform(get("/api/responsaveis?entidade=1&exercicio=2024&tipo=F").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].ocupante").value("CARLOS SOUZA"));
    }
}
