/*
 * Checks transfers between entities: the sent total for an entity-year, the monthly breakdown of
 * what was sent, and the receiving entity's paged monthly view. Entity 1 is read as the sender
 * with tipo E, and entity 2 on the receiving side.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class RepasseResourceTest extends PortalTest {

    /**
     * The remaining amount is planned minus sent: 150000.0 - 145000.0 = 5000.0.
     */
    @Test
    void sentAndReceivedTransfersAreTotalledPerMonth() throws Exception {
        // The prefeitura (1) sends 150000.00 planned, 145000.00 sent; the camara (2) receives it.
        mockMvc.perform(get("/api/repasses").header("entidade", 1).header("exercicio", 2024).param("tipo", "E"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].valorPrevistoRepassar").value(150000.0))
                .andExpect(jsonPath("$[0].valorLancado").value(145000.0))
                .andExpect(jsonPath("$[0].valorRestanteRepassar").value(5000.0));

        // Three months have entries; index 2 is March, with 45000.0 recorded.
        mockMvc.perform(get("/api/repasses/mes").param("entidade", "1").param("exercicio", "2024").param("tipo", "E"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[2].mes").value(3))
                .andExpect(jsonPath("$[2].valorRecebido").value(45000.0));

        // The receiving side answers a page. Its March row leaves the same 5000.0 still to
        // receive, while the ratio and the authorized remainder are checked as given.
        mockMvc.perform(get("/api/repasses/recebidos").param("entidade", "2").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[2].mes").value(3))
                .andExpect(jsonPath("$.content[2].valorRestanteReceber").value(5000.0))
                .andExpect(jsonPath("$.content[2].valorRecebidoSobrePrevisto").value(10.0))
                .andExpect(jsonPath("$.content[2].valorRestanteAutorizado").value(3000.0));
    }
}
