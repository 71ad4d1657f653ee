/*
 * Checks the garage movement endpoint, which answers in two shapes on the same path. Without a
 * number it returns a page of the entity-year's movements; with a number it returns one movement,
 * or 404 when none matches. Requests go through the mockMvc inherited from PortalTest.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class MovimentoGaragemResourceTest extends PortalTest {

    @Test
    void listsTheMovementsOfTheYearAndFindsOneByNumber() throws Exception {
        // A JsonPath filter always yields an array, so contains() is needed even though only one
        // movement has id 1.
        mockMvc.perform(get("/api/movimento-garagem").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[?(@.id == 1)].placa", contains("NDA-1234")))
                .andExpect(jsonPath("$.content[?(@.id == 1)].destino", contains("SECRETARIA DE SAUDE")));

        // Here entidade and exercicio are sent as query parameters rather than headers, and numero
        // makes the answer a single object instead of a page.
        mockMvc.perform(get("/api/movimento-garagem").param("entidade", "1").param("exercicio", "2024").param("numero", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.motorista").value("FERNANDA RIBEIRO"))
                .andExpect(jsonPath("$.kmRetorno").value(20180));

        // Number 99 has no movement in 2024, so the lookup answers 404.
        mockMvc.perform(get("/api/movimento-garagem").param("entidade", "1").param("exercicio", "2024").param("numero", "99"))
                .andExpect(status().isNotFound());
    }
}
