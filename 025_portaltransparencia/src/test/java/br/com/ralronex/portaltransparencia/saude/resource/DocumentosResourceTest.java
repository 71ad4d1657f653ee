package br.com.ralronex.portaltransparencia.saude.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DocumentosResourceTest extends PortalTest {

    /**
     * The dev profile has no health system (ralronex.sistemaSaude off): the health documents list is empty.
     */
    @Test
    void answersAnEmptyListWithoutTheHealthSystem() throws Exception {
        mockMvc.perform(get("/api/documentos-saude"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").isEmpty());
    }
}
