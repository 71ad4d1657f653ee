/*
 * Checks the default answers of the emenda commitment-movement endpoints: the list gives an empty
 * page, the totals give zero, and a request without entidade is rejected by validation.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EmendaParlamentarContabilidadeEmpenhoResourceTest extends PortalTest {

    private static final String BASE = "/api/emendas-parlamentares/contabilidade/empenhos/movimentacoes";

    @Test
    void defaultModeAnswersAnEmptyPageAndZeroTotalsAndRequiresEntidade() throws Exception {
        // The response still reports number 2 and size 5, copied from the request's paging, even
        // though content is empty.
        mockMvc.perform(get(BASE).param("entidade", "1").param("exercicio", "2024").param("page", "2").param("size", "5"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content").isEmpty())
                .andExpect(jsonPath("$.number").value(2))
                .andExpect(jsonPath("$.size").value(5));

        mockMvc.perform(get(BASE + "/totalizadores").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorTotalEmpenhado").value(0))
                .andExpect(jsonPath("$.valorTotalPago").value(0));

        // Without entidade the request gets 400, and the first violation names that field;
        // exercicio alone is not enough.
        mockMvc.perform(get(BASE).param("exercicio", "2024"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.violations[0].field").value("entidade"));
    }
}
