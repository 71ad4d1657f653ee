/*
 * Tests frequently asked questions: the public list for an entity, and an admin-saved question
 * read back through the public API. The second test has to create the question before reading it
 * by the id taken from the 201 response.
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

class PerguntaFrequenteResourceTest extends PortalTest {

    @Test
    void listsTheActiveQuestionsOfTheEntity() throws Exception {
        // An empty filtro parameter is sent along with the ENTIDADE header. The exact, ordered
        // contains shows that only the two active questions are listed, in this order.
        mockMvc.perform(get("/api/perguntas-frequentes").header("ENTIDADE", 1).param("filtro", ""))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].pergunta", contains("O que e o Portal da Transparencia?",
                        "Como fazer um pedido de informacao?")));
    }

    @Test
    void aQuestionSavedByTheAdminIsServedByTheApi() throws Exception {
        // Unlike the glossary, the entity here is a nested object holding only its id.
        String saved = mockMvc.perform(post("/admin/perguntas-frequentes").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":{\"id\":2},\"pergunta\":\"Qual o horario da sessao?\",\"resposta\":\"As 19h.\",\"ativo\":true}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The generated id drives the public read below.
        Integer id = JsonPath.read(saved, "$.id");

        // With id and entidade parameters, the same public path returns a single object rather
        // than the array listed above.
        mockMvc.perform(get("/api/perguntas-frequentes").param("id", id.toString()).param("entidade", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.pergunta").value("Qual o horario da sessao?"))
                .andExpect(jsonPath("$.resposta").value("As 19h."));
    }
}
