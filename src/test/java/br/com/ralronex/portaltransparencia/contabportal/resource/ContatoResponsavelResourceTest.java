/*
 * Tests the responsible contacts API: a public listing by entity and year, and an admin save under
 * basic authentication. The saved contact is then read publicly by its id.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class ContatoResponsavelResourceTest extends PortalTest {

    @Test
    void listsTheContactsOfTheEntityAndYear() throws Exception {
        // The listing is a bare array. Rows 1 and 2 are picked by id, so their order does not
        // matter.
        mockMvc.perform(get("/api/contato-responsaveis").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.id == 1)].nome", contains("Maria da Silva")))
                .andExpect(jsonPath("$[?(@.id == 2)].cargo", contains("Ouvidor")));
    }

    @Test
    void savesAContactAndReadsItBack() throws Exception {
        // Entity and year are plain numbers in the JSON body here, and this save answers 200
        // rather than 201.
        String body = mockMvc.perform(post("/admin/api/contato-responsaveis").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2024,\"nome\":\"Ana Lima\",\"cargo\":\"Secretaria\",\"email\":\"ana@exemplo.gov.br\"}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The generated id comes from the save response and is used as a path segment in the read.
        Number id = JsonPath.read(body, "$.id");

        // The read carries no credentials and must return the saved name and email.
        mockMvc.perform(get("/api/contato-responsaveis/{id}", id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("Ana Lima"))
                .andExpect(jsonPath("$.email").value("ana@exemplo.gov.br"));
    }
}
