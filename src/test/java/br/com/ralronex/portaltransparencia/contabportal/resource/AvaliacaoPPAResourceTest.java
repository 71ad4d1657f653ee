/*
 * Checks the multi-year plan evaluation, which lists projects in code order with planned, updated
 * and executed sums. It is run once for a year alone and once with a project description filter.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AvaliacaoPPAResourceTest extends PortalTest {

    /**
     * Sums from the comment below: planned is 5000 + 35000 + 75000 = 115000. Updated adds the 2000
     * in credits, giving 117000. Executed is 800 + 5500 + 4000 = 10300. Only the year is sent, as
     * a header.
     */
    @Test
    void evaluatesPlannedAgainstExecutedByProject() throws Exception {
        // projects 2001 (5000 + 35000 planned, 2000 credits, 800 + 5500 executed) and 2002 (75000, 4000 executed)
        mockMvc.perform(get("/api/avaliacao-ppa").header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.projetos[*].codigo", contains("2001", "2002")))
                .andExpect(jsonPath("$.somaPlanejado").value(115000.00))
                .andExpect(jsonPath("$.somaAtualizado").value(117000.00))
                .andExpect(jsonPath("$.somaExecutado").value(10300.00));

        // The description filter keeps only project 2002, and the sums cover the kept projects
        // alone, so planned drops to 75000.
        mockMvc.perform(get("/api/avaliacao-ppa").header("exercicio", 2024).param("descricaoProjeto", "atencao"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.projetos[*].codigo", contains("2002")))
                .andExpect(jsonPath("$.somaPlanejado").value(75000.00));
    }
}
