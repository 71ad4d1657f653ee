/*
 * Checks the entity lookups: by path id, the main entity, and the full list.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EntidadeResourceTest extends PortalTest {

    @Test
    void findsEntitiesAndTheMainOne() throws Exception {
        // The registry number is compared as a string, so it must keep its leading zero when
        // serialized.
        mockMvc.perform(get("/api/entidades/2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("CAMARA MUNICIPAL DE PORTO VELHO"))
                .andExpect(jsonPath("$.cnpj").value("04797864000112"));

        // In these fixtures the main entity is id 1.
        mockMvc.perform(get("/api/entidades/principal"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(1))
                .andExpect(jsonPath("$.nome").value("PREFEITURA MUNICIPAL DE PORTO VELHO"));

        // containsInAnyOrder(1, 2) requires exactly these two ids, so adding an entity to the
        // fixtures breaks this check.
        mockMvc.perform(get("/api/entidades/lista"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", containsInAnyOrder(1, 2)));
    }
}
