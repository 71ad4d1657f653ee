/*
 * Checks the liquidations-to-pay list and its total, and the supply-of-funds list, for entity 1
 * and the test year. The to-pay list sends entity and year both as headers and as query
 * parameters, while its total call sends only the entity header.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class LiquidacaoResourceTest extends PortalTest {

    @Test
    void liquidacoesToPayAndSuprimentosDeFundosAreListedAndTotalled() throws Exception {
        // Rows are found by liquidation number, and liquidation 2 keeps a balance of 285.00.
        mockMvc.perform(get("/api/liquidacoes/pagar").header("entidade", 1).header("exercicio", 2024)
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.noLiquidacao == 2)].saldo", contains(285.0)))
                .andExpect(jsonPath("$.content[?(@.noLiquidacao == 6)].fornecedor", contains("MARIA OLIVEIRA SANTOS")));

        // The total's valor is 900.00 and its saldo is 885.00, which leaves 15.00 between them.
        mockMvc.perform(get("/api/liquidacoes/pagar/total").header("entidade", 1)
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valor").value(900.0))
                .andExpect(jsonPath("$.saldo").value(885.0));

        // This list takes headers only. Its single row gives the commitment as number/year text.
        mockMvc.perform(get("/api/liquidacoes/suprimentos-fundos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].empenhoExercicio").value("5/2024"))
                .andExpect(jsonPath("$.content[0].valor").value(500.0));
    }
}
