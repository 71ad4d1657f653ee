package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class MensagemResourceTest extends PortalTest {

    @Test
    void rejectsASenderAddressCarryingMoreRecipients() throws Exception {
        mockMvc.perform(post("/api/mensagens").param("entidade", "1")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Jose\",\"email\":\"jose@exemplo.com,outro@exemplo.com\",\"assunto\":\"Duvida\",\"mensagem\":\"Ola\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("false"));

        // a single address is mailed to it and to the ouvidoria; the outcome comes back as true or false
        mockMvc.perform(post("/api/mensagens").param("entidade", "1")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Jose\",\"email\":\"jose@exemplo.com\",\"assunto\":\"Duvida\",\"mensagem\":\"Ola\"}"))
                .andExpect(status().isOk());
    }
}
