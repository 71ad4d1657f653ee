/*
 * Checks the database-mode listing of servants on loan, with where they were lent and the act that
 * lent them.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CedidoResourceTest extends PortalTest {

    @Test
    void listsTheServantsOnLoanAndWhereTo() throws Exception {
        // Two loans are expected. The second one's matricula is expected as text, not a number,
        // and it carries the act type and number. Its start date uses day/month/year.
        mockMvc.perform(get("/api/cedidos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].nome", contains("CARLA SOUZA PEREIRA", "HELIO TAVARES")))
                .andExpect(jsonPath("$.content[1].matricula").value("1008"))
                .andExpect(jsonPath("$.content[1].localCedido").value("TRIBUNAL REGIONAL ELEITORAL"))
                .andExpect(jsonPath("$.content[1].tipoAto").value("Decreto"))
                .andExpect(jsonPath("$.content[1].numeroAto").value(15))
                .andExpect(jsonPath("$.content[1].dataInicio").value("15/01/2024"));
    }
}
