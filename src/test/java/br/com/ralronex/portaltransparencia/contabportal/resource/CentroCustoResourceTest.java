/*
 * Checks that the cost-center API lists stocking centers and consuming centers for an entity
 * through two separate endpoints.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CentroCustoResourceTest extends PortalTest {

    @Test
    void costCentersAreSplitIntoStockersAndConsumers() throws Exception {
        // Stocking centers take entity and year headers, and exactly one center must come back.
        mockMvc.perform(get("/api/centroscusto/estocadores").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].descricao").value("ALMOXARIFADO CENTRAL"));

        // Consumers need only the entity header. Both listed centers must carry centroDeConsumo S,
        // and their order does not matter.
        mockMvc.perform(get("/api/centroscusto/consumidores").header("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].descricao", containsInAnyOrder("GARAGEM MUNICIPAL", "SECRETARIA DE SAUDE")))
                .andExpect(jsonPath("$[*].centroDeConsumo", containsInAnyOrder("S", "S")));
    }
}
