/*
 * Checks the covid revenue-versus-spending comparison: a twelve-month series of collected and
 * committed values, and the year's committed total as a bare number.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ReceitaXDespesaResourceTest extends PortalTest {

    /**
     * The series has one entry per month in a zero-based array. Index 1 is February, with the
     * 150.00 transfer, and index 3 is April, with the 4000.00 commitment.
     */
    @Test
    void comparesCovidRevenueAndCommitmentsByMonth() throws Exception {
        // covid revenue: SUS transfer of 150.00 on 2024-02-05; covid commitment: empenho 3 of 4000.00 in April
        mockMvc.perform(get("/api/receitaxdespesa/arrecadacao-despesa").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(12)))
                .andExpect(jsonPath("$[1].mes").value(2))
                .andExpect(jsonPath("$[1].valorArrecadado").value(150.00))
                .andExpect(jsonPath("$[3].mes").value(4))
                .andExpect(jsonPath("$[3].valorEmpenhado").value(4000.00));

        // The annual total comes back as the raw text "4000.00" with two decimals, and the
        // comparison is on that exact string.
        mockMvc.perform(get("/api/receitaxdespesa/empenhado-anual").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(content().string("4000.00"));
    }
}
