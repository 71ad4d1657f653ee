/*
 * Checks the tax-debtor listing, its grand total, and the debts of a single taxpayer, all keyed by
 * entidadeContabil and year.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DividaAtivaResourceTest extends PortalTest {

    @Test
    void listsTheTaxDebtorsWithMaskedNamesAndTheirTotal() throws Exception {
        // Debtor names come back masked: the first word stays whole and each later word is cut to
        // its initial followed by a dot. The values must follow in the same order.
        mockMvc.perform(get("/api/dividas-ativas").param("entidadeContabil", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].nome", contains("JOAO C.", "MERCADO C. L.")))
                .andExpect(jsonPath("$.content[*].valor", contains(180.00, 400.00)));

        // The total equals the sum of the listed values: 180 + 400 = 580.
        mockMvc.perform(get("/api/dividas-ativas/total").param("entidadeContabil", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valor").value(580.00));

        // Only taxpayer 22's debts are returned. The first row holds a register number, a legal
        // status and a value of 400.
        mockMvc.perform(get("/api/dividas-ativas/contribuinte").param("entidadeContabil", "1")
                        .param("exercicio", "2024").param("idContribuinte", "22"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].cadastroGeral").value(101))
                .andExpect(jsonPath("$[0].situacaoLegal").value("Ajuizada"))
                .andExpect(jsonPath("$[0].valor").value(400.00));
    }
}
