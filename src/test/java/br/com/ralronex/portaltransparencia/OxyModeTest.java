package br.com.ralronex.portaltransparencia;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/**
 * The Oxy mode (ralronex.integradooxy=true): the endpoints read the platform's services through their
 * Feign clients, answered here by the stand-ins of stubs/.
 */
class OxyModeTest extends OxyTest {

    @Test
    void inativosComeFromThePayrollService() throws Exception {
        mockMvc.perform(get("/api/inativos").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].matricula").value(1004))
                .andExpect(jsonPath("$.content[0].nome").value("DANIEL ALVES ROCHA"));
    }
}
