/*
 * Checks the procurement plan list of entity 1 and the paging of that plan's items. Both requests
 * pass entity and year as query parameters and as headers alike.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PcaResourceTest extends PortalTest {

    @Test
    void listsThePlanOfEntity1With17000() throws Exception {
        // Exactly one plan is on the page. It is plan 1, approved, with a valorTotal of 17000.
        mockMvc.perform(get("/api/pca?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content", hasSize(1)))
                .andExpect(jsonPath("$.content[0].planoContratacao").value(1))
                .andExpect(jsonPath("$.content[0].statusDescricao").value("Aprovado"))
                .andExpect(jsonPath("$.content[0].valorTotal").value(17000.00));
    }

    @Test
    void pagesThroughTheItemsOfThePlan() throws Exception {
        // Pages are zero-based. With size=1 and two items in total, page=1 is the second page and
        // holds item 2 alone.
        mockMvc.perform(get("/api/pca/itens?entidade=1&exercicio=2024&planoContratacao=1&page=1&size=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content", hasSize(1)))
                .andExpect(jsonPath("$.content[0].numeroItem").value(2));
    }
}
