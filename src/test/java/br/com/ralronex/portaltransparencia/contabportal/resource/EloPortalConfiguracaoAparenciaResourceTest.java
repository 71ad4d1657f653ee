/*
 * Checks that the portal appearance settings for an entity and year return their seal fields: a
 * process number string, a numeric grade and an evaluation date.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EloPortalConfiguracaoAparenciaResourceTest extends PortalTest {

    @Test
    void findsTheSealDataOfTheEntityAndYear() throws Exception {
        // Entity and year are sent as query parameters here. The date must serialize as yyyy-MM-dd
        // text for the value match to pass.
        mockMvc.perform(get("/portalconfigaparencia").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.seloProcessoTCE").value("12345/2024"))
                .andExpect(jsonPath("$.seloNotaObtida").value(85.5))
                .andExpect(jsonPath("$.seloDataAvaliacao").value("2024-06-30"));
    }
}
