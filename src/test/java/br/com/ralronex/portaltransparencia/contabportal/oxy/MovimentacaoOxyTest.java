/*
 * Checks that the stock-movement listing for one item in one cost centre is served from the data
 * in stubs/data/almoxarifado.json. The optional tipo parameter narrows the result to one movement
 * type. Both calls run through the mockMvc inherited from OxyTest.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Stock movements of an item in a cost centre, read in the Oxy mode from the almoxarifado stand-in
 * (stubs/data/almoxarifado.json).
 */
class MovimentacaoOxyTest extends OxyTest {

    @Test
    void movimentacoesOfTheItemComeFromTheAlmoxarifadoService() throws Exception {
        // Entity, exercise, cost centre and item are all sent. Three movements come back in data
        // order, the first an ENTRADA worth 600 in total.
        mockMvc.perform(get("/api/movimentacao").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].tipo").value("ENTRADA"))
                .andExpect(jsonPath("$[0].valorTotal").value(600.0))
                .andExpect(jsonPath("$[1].quantidade").value(30))
                .andExpect(jsonPath("$[2].valorTotal").value(120.0));

        // Filtering on SAIDA keeps two movements with quantities 30 then 20. The 30 is the
        // unfiltered list's second row, so the filter keeps the original order.
        mockMvc.perform(get("/api/movimentacao").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1").param("tipo", "SAIDA"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].quantidade", contains(30, 20)));
    }
}
