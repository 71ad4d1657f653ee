/*
 * Tests the glossary: the public list for an entity, and an admin-saved topic that is read back
 * through the public API by the generated id. The second test relies on order, creating the topic
 * before the read.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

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

class GlossarioResourceTest extends PortalTest {

    @Test
    void listsOnlyTheActiveTopicsOfTheEntity() throws Exception {
        // The entity comes from the ENTIDADE header. contains is exact and ordered, so any
        // inactive topic in the result, an extra entry or a change of order fails the test.
        mockMvc.perform(get("/api/glossario/entidade").header("ENTIDADE", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].topico", contains("Empenho", "Liquidacao")));
    }

    @Test
    void aTopicSavedByTheAdminIsServedByTheApi() throws Exception {
        // Here the entity is sent as a plain number, and the topic is saved as active; a 201 is
        // expected and the body keeps the new id.
        String saved = mockMvc.perform(post("/admin/glossarios").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"topico\":\"Restos a pagar\",\"descricao\":\"Despesas empenhadas e nao pagas.\",\"ativo\":true}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        Integer id = JsonPath.read(saved, "$.id");

        // The public read takes both the id and the entity as query parameters and returns a
        // single object, not the list.
        mockMvc.perform(get("/api/glossario").param("id", id.toString()).param("entidade", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.topico").value("Restos a pagar"))
                .andExpect(jsonPath("$.descricao").value("Despesas empenhadas e nao pagas."));
    }
}
