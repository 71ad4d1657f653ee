/*
 * Checks the database-mode listing of interns for entity 1 in 2024.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EstagiarioResourceTest extends PortalTest {

    @Test
    void listsTheInterns() throws Exception {
        // Two interns are expected, in a fixed order. The first carries the same ISO date in both
        // dataFimContrato and terminoContrato, so the two fields must agree for that row.
        mockMvc.perform(get("/api/estagiarios").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].matricula").value(1006))
                .andExpect(jsonPath("$.content[0].nome").value("FABIO NUNES"))
                .andExpect(jsonPath("$.content[0].vinculo").value("Estágio"))
                .andExpect(jsonPath("$.content[0].localTrabalho").value("UNIDADE BASICA DE SAUDE"))
                .andExpect(jsonPath("$.content[0].dataFimContrato").value("2027-01-31"))
                .andExpect(jsonPath("$.content[0].terminoContrato").value("2027-01-31"))
                .andExpect(jsonPath("$.content[1].nome").value("KARINA LOPES"));
    }
}
