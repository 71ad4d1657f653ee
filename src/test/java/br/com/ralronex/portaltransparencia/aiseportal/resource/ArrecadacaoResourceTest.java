/*
 * Checks the per-revenue totals and the overall arrears figure of an entity and year.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ArrecadacaoResourceTest extends PortalTest {

    @Test
    void sumsTheRevenuesLeviedPaidWaivedAndInArrears() throws Exception {
        // Three revenue codes come back in order, as strings. For the first, the paid, waived and
        // in-arrears values add up to the amount levied: 100 + 250 + 100 = 450. The arrears
        // percentage returns with two decimals, so 12.766 comes back as 12.77.
        mockMvc.perform(get("/api/arrecadacoes").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].receita", contains("101", "102", "201")))
                .andExpect(jsonPath("$[0].descricao").value("IPTU"))
                .andExpect(jsonPath("$[0].valorLancado").value(450.00))
                .andExpect(jsonPath("$[0].valorPago").value(100.00))
                .andExpect(jsonPath("$[0].valorRenuncia").value(250.00))
                .andExpect(jsonPath("$[0].valorInadimplente").value(100.00))
                .andExpect(jsonPath("$[2].valorCancelado").value(150.00));

        // arrears 100 + 20 + 0 of 450 + 40 + 450 levied: 120 / 940 = 12.77 %
        mockMvc.perform(get("/api/arrecadacoes/inadimplencia").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorLancado").value(940.00))
                .andExpect(jsonPath("$.valorEmAtraso").value(120.00))
                .andExpect(jsonPath("$.percentual").value(12.77));
    }
}
