/*
 * Checks the database-mode listing of an entity's leaves.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AfastamentoResourceTest extends PortalTest {

    @Test
    void listsTheLeavesOfTheEntity() throws Exception {
        // Only the entidade header is sent, with no year. One leave is expected, carrying the
        // servant's department, a start date in day/month/year form and the description of the
        // movement type.
        mockMvc.perform(get("/api/afastamentos").header("entidade", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].matricula").value(1002))
                .andExpect(jsonPath("$.content[0].nome").value("BRUNO COSTA LIMA"))
                .andExpect(jsonPath("$.content[0].departamento").value("SECRETARIA DE EDUCACAO"))
                .andExpect(jsonPath("$.content[0].dataInicio").value("01/09/2024"))
                .andExpect(jsonPath("$.content[0].tipoMovimentacao").value("Licença Tratamento de Saúde"));
    }
}
