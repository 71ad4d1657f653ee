/*
 * Lists the adjudications of pregao 12/2024 at entity 1 and checks that both winners come back in
 * a fixed order with their values.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AdjudicacaoResourceTest extends PortalTest {

    @Test
    void listsBothWinnersOfPregao12() throws Exception {
        // hasSize pins exactly two entries: person 101 with 1000.00 and then person 102 with
        // 250.00. Together they total 1250.00.
        mockMvc.perform(get("/api/adjudicacoes?entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].pessoa").value(101))
                .andExpect(jsonPath("$[0].valorAdjudicado").value(1000.00))
                .andExpect(jsonPath("$[1].pessoa").value(102))
                .andExpect(jsonPath("$[1].valorAdjudicado").value(250.00));
    }
}
