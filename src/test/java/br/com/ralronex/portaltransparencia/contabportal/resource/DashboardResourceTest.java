/*
 * Checks the dashboard endpoints for entity 1: revenue and spending totals returned as plain text,
 * and monthly series for health, collection against commitment, staff and education. Entity and
 * year go as headers. The staff and education checks use 2023, while the others use 2024. Series
 * are compared by position, so months must come in order, with only months that hold values.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DashboardResourceTest extends PortalTest {

    @Test
    void summarisesRevenueAndSpendingOfTheEntityYear() throws Exception {
        // Revenue is a bare number with two decimals in the body, so the check compares text, not
        // JSON.
        mockMvc.perform(get("/api/dashboard/receita").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(content().string("6600.00"));
        // budget 10000 + 2000 credits + 20000 + 15000 + 5000 + 60000
        mockMvc.perform(get("/api/dashboard/despesa").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(content().string("112000.00"));
        // health function (10): APAE subsidy 24000 in March, computers 4000 in April
        mockMvc.perform(get("/api/dashboard/saude").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].mes", contains(3, 4)))
                .andExpect(jsonPath("$[0].valorEmpenhado").value(24000.00))
                .andExpect(jsonPath("$[1].valorEmpenhado").value(4000.00));
        // January 300+400+1000 collected, February 200+150; empenho 1 of 1000 less 100 cancelled
        mockMvc.perform(get("/api/dashboard/arrecadacao-despesa").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valorArrecadado").value(1700.00))
                .andExpect(jsonPath("$[1].valorArrecadado").value(350.00))
                .andExpect(jsonPath("$[1].valorEmpenhado").value(900.00));
        // 2023: staff (nature 3.1) January payroll 3000; education function (12) APAE subsidy 2000 in March
        mockMvc.perform(get("/api/dashboard/pessoal").header("entidade", 1).header("exercicio", 2023))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].mes", contains(1)))
                .andExpect(jsonPath("$[0].valorPago").value(3000.00));
        // The education series for 2023 must hold only the March entry of 2000.00.
        mockMvc.perform(get("/api/dashboard/educacao").header("entidade", 1).header("exercicio", 2023))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].mes", contains(3)))
                .andExpect(jsonPath("$[0].valorEmpenhado").value(2000.00));
    }
}
