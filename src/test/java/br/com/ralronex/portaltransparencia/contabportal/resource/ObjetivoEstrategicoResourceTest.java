/*
 * Checks that entity 1's strategic objectives for 2024 carry each description, a zero-padded code
 * and the names of the attached files.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ObjetivoEstrategicoResourceTest extends PortalTest {

    @Test
    void listsStrategicObjectivesWithTheirFiles() throws Exception {
        // The two file names of objective 1 must be exactly those, in any order. objCodigo is
        // matched as the number 2, while codigo comes back as the text "0002".
        mockMvc.perform(get("/api/objetivoestrategico").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.objCodigo == 1)].descricao", contains("AMPLIAR O ACESSO A EDUCACAO BASICA")))
                .andExpect(jsonPath("$[?(@.objCodigo == 1)].arquivos[*].nome",
                        containsInAnyOrder("objetivo-educacao.pdf", "anexos-objetivo-educacao.pdf")))
                .andExpect(jsonPath("$[?(@.objCodigo == 2)].codigo", contains("0002")));
    }
}
