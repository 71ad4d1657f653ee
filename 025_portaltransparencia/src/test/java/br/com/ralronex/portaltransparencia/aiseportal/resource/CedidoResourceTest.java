package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CedidoResourceTest extends PortalTest {

    @Test
    void listsTheServantsOnLoanAndWhereTo() throws Exception {
        mockMvc.perform(get("/api/cedidos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].matricula").value("1008"))
                .andExpect(jsonPath("$.content[0].nome").value("HELIO TAVARES"))
                .andExpect(jsonPath("$.content[0].localCedido").value("TRIBUNAL REGIONAL ELEITORAL"))
                .andExpect(jsonPath("$.content[0].tipoAto").value("Decreto"))
                .andExpect(jsonPath("$.content[0].numeroAto").value(15))
                .andExpect(jsonPath("$.content[0].dataInicio").value("15/01/2024"));
    }
}
