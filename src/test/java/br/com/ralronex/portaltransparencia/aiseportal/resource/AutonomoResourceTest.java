/*
 * Checks the database-mode listing of self-employed workers for entity 1 in 2024.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AutonomoResourceTest extends PortalTest {

    @Test
    void listsTheSelfEmployedWorkers() throws Exception {
        // Two workers are expected, the first with matricula 1007 and with its position and
        // posting resolved to descriptions. Here dataFimContrato is in ISO year-month-day form,
        // while other listings use day/month/year.
        mockMvc.perform(get("/api/autonomos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].matricula").value(1007))
                .andExpect(jsonPath("$.content[0].nome").value("GABRIELA RAMOS"))
                .andExpect(jsonPath("$.content[0].descricaoCargo").value("PRESTADOR DE SERVICO"))
                .andExpect(jsonPath("$.content[0].descricaoLotacao").value("SECRETARIA DE SAUDE"))
                .andExpect(jsonPath("$.content[0].dataFimContrato").value("2024-12-31"))
                .andExpect(jsonPath("$.content[1].nome").value("LUCAS FERREIRA"));
    }
}
