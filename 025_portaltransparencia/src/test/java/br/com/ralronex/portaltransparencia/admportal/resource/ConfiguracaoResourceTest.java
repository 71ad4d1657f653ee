package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ConfiguracaoResourceTest extends PortalTest {

    @Test
    void servesTheGeneralConfiguration() throws Exception {
        mockMvc.perform(get("/api/configuracoes-gerais"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.anoInicial").value(2020))
                .andExpect(jsonPath("$.anoFinal").value(2024))
                .andExpect(jsonPath("$.cor").value("#1565C0"))
                .andExpect(jsonPath("$.isIntegradoOxy").value(false));
    }
}
