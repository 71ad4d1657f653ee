/*
 * Checks two statistics endpoints for entity 1 in 2024 through MockMvc. The average answer time
 * comes back as plain text, and the requests by gender come back as name/value pairs in a fixed
 * order.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EstatisticaResourceTest extends PortalTest {

    @Test
    void givesTheAverageResponseTimeAndTheRequestsByGenderOf2024() throws Exception {
        // content().string compares the raw body, so the average must be written with exactly two
        // decimals; a body of 11.5 would fail.
        mockMvc.perform(get("/api/estatisticas/media?entidade=1&exercicio=2024"))
                .andExpect(status().isOk())
                .andExpect(content().string("11.50"));

        // Each entry is checked by its index, so the order Masculino, Feminino, Não Informado is
        // part of the contract. The counts 2, 2 and 1 cover five requests in all.
        mockMvc.perform(get("/api/estatisticas/processos-por-genero?entidade=1&exercicio=2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].name").value("Masculino"))
                .andExpect(jsonPath("$[0].value").value(2))
                .andExpect(jsonPath("$[1].name").value("Feminino"))
                .andExpect(jsonPath("$[1].value").value(2))
                .andExpect(jsonPath("$[2].name").value("Não Informado"))
                .andExpect(jsonPath("$[2].value").value(1));
    }
}
