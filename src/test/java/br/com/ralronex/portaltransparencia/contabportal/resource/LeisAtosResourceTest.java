/*
 * Checks the laws-and-acts list for the revenue sub-tab, and checks that the list is empty without
 * a sub-tab. Rows are picked by id, and no returned row may have sistema "L".
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class LeisAtosResourceTest extends PortalTest {

    @Test
    void listsLawsOfTheRevenueTab() throws Exception {
        // not(hasItem("L")) also passes on an empty list, so it is the id-based checks that prove
        // rows came back.
        mockMvc.perform(get("/api/leisatos").param("entidade", "1").param("exercicio", "2024").param("subAbaLeiAtos", "receita"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.id == 1)].numero", contains(1500)))
                .andExpect(jsonPath("$.content[?(@.id == 1)].descricao", contains("LEI ORCAMENTARIA ANUAL 2024")))
                .andExpect(jsonPath("$.content[?(@.id == 4)].numero", contains(1450)))
                .andExpect(jsonPath("$.content[*].sistema", not(hasItem("L"))));

        // without a sub-tab no source is read
        mockMvc.perform(get("/api/leisatos").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(0));
    }
}
