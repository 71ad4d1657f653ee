package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AditivoResourceTest extends PortalTest {

    @Test
    void listsTheAddendumOfContract15With250() throws Exception {
        mockMvc.perform(get("/api/aditivos?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].numeroContrato").value(15))
                .andExpect(jsonPath("$[0].valorAditivo").value(250.00))
                .andExpect(jsonPath("$[0].tipoAditivoDescricao").value("Valor e prazo"));
    }
}
