/*
 * Requests the staff table for competencia 12 of 2024 at entity 1, with the month as a parameter
 * and the entity and year as headers, and checks three job types in a fixed order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class QuadroPessoalResourceTest extends PortalTest {

    @Test
    void countsThePostsFilledAndFreeAtTheEndOfTheMonth() throws Exception {
        // The free posts equal created minus filled for each type: 10 − 2 = 8, 20 − 1 = 19 and 5 −
        // 1 = 4. A change to the seed data has to keep these three lists consistent.
        mockMvc.perform(get("/api/quadro-pessoal").param("competencia", "12").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].tipoCargo", contains("AUXILIAR ADMINISTRATIVO", "PROFESSOR", "DIRETOR DE DEPARTAMENTO")))
                .andExpect(jsonPath("$[*].vagasCriadas", contains(10, 20, 5)))
                .andExpect(jsonPath("$[*].vagasOcupadas", contains(2, 1, 1)))
                .andExpect(jsonPath("$[*].vagasDisponiveis", contains(8, 19, 4)));
    }
}
