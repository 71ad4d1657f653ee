/*
 * Checks the years listed for an entity and the default entity-and-year pair.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ExercicioResourceTest extends PortalTest {

    @Test
    void listsYearsOfTheEntityAndTheDefaultOne() throws Exception {
        // Exactly 2024 and 2023 must come back for entity 1, in any order.
        mockMvc.perform(get("/api/exercicios/entidade/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].exercicio", containsInAnyOrder(2024, 2023)));

        // The default pair is entity 1 with exercicio 2024, the same keys the other resource tests
        // query.
        mockMvc.perform(get("/api/exercicios/padrao"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.exercicio").value(2024))
                .andExpect(jsonPath("$.entidadeId").value(1));
    }
}
