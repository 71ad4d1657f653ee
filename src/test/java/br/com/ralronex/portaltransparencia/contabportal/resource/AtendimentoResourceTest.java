/*
 * Checks the attendance parameter listing for entity 1, year 2024. The listing includes a
 * parameter whose value comes from entity 0 rather than from entity 1.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AtendimentoResourceTest extends PortalTest {

    @Test
    void listsTheAttendanceParametersFallingBackToTheGlobalEmail() throws Exception {
        // Entity and year go in the path. Parameters must come in exactly this order, with no 55.
        // Parameter 54 carries id.entidade 0, showing that its value is taken from entity 0, while
        // 53 is returned with entity 1's own value.
        mockMvc.perform(get("/atendimento/{entidade}/{exercicio}", 1, 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].idParametro", contains(50, 51, 52, 53, 54, 56)))
                .andExpect(jsonPath("$[?(@.idParametro == 53)].valor", contains("(69) 3901-1000")))
                .andExpect(jsonPath("$[?(@.idParametro == 54)].id.entidade", contains(0)))
                .andExpect(jsonPath("$[?(@.idParametro == 54)].valor", contains("ouvidoria@exemplo.gov.br")));
    }
}
