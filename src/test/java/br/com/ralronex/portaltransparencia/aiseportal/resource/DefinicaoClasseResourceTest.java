/*
 * Checks the database-mode listing of servant class definitions for an entity and year.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DefinicaoClasseResourceTest extends PortalTest {

    @Test
    void listsTheClassDefinitionsOfTheServants() throws Exception {
        // Two definitions are expected, with id 2 before id 1, which matches the alphabetical
        // order of their descriptions.
        mockMvc.perform(get("/api/definicoes-classes").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(2, 1)))
                .andExpect(jsonPath("$[*].descricao", contains("Comissionado", "Efetivo")));
    }
}
