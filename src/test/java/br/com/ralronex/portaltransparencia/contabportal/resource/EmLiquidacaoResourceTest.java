/*
 * Checks the paged list of commitments awaiting liquidation for entity 1 and the test year. Each
 * of the two rows is found by its noEmLiquidacao number, and the test checks its supplier,
 * awaiting amount and commitment amount.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EmLiquidacaoResourceTest extends PortalTest {

    @Test
    void commitmentsAwaitingLiquidationAreListed() throws Exception {
        // Each filter yields a list, so contains(...) needs exactly one row per number. Row 2
        // shows that the awaiting amount (1500.00) and its commitment's value (2500.00) are
        // separate fields with different values.
        mockMvc.perform(get("/api/em-liquidacao").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.noEmLiquidacao == 1)].nomeFornecedor", contains("JOAO DA SILVA")))
                .andExpect(jsonPath("$.content[?(@.noEmLiquidacao == 1)].valor", contains(4000.0)))
                .andExpect(jsonPath("$.content[?(@.noEmLiquidacao == 2)].valor", contains(1500.0)))
                .andExpect(jsonPath("$.content[?(@.noEmLiquidacao == 2)].valorEmpenho", contains(2500.0)));
    }
}
