/*
 * Checks the refund endpoints when there are no refund rows: the list still answers a page shaped
 * by the request's paging, and the refund type list is empty.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ReembolsoRessarcimentoResourceTest extends PortalTest {

    @Test
    void defaultModeAnswersAnEmptyPageWithTheRequestedPaging() throws Exception {
        // size 5 is echoed in the page's size field even though the content is empty.
        mockMvc.perform(get("/api/reembolsos").header("entidade", 1).header("exercicio", 2024).param("size", "5"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content").isEmpty())
                .andExpect(jsonPath("$.totalElements").value(0))
                .andExpect(jsonPath("$.size").value(5));

        // The type list takes no entity or year and answers a bare empty array.
        mockMvc.perform(get("/api/reembolsos/tipos-reembolso"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").isEmpty());
    }
}
