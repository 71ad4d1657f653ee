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

class NotaExplicativaResourceTest extends PortalTest {

    @Test
    void listsTheNotesOfTheEntityAndExercise() throws Exception {
        mockMvc.perform(get("/api/notas-explicativa/list").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].titulo", contains("Despesas", "Receitas")))
                .andExpect(jsonPath("$[1].tipoNotaExplicativa.descricao").value("Pop-up"));
    }

    @Test
    void aNoteSavedByTheAdminIsServedByTheApiWithItsRoute() throws Exception {
        String saved = mockMvc.perform(post("/admin/notas-explicativa").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2023,\"path\":{\"id\":3,\"descricao\":\"Receitas\",\"rota\":\"/receitas\"},"
                                + "\"notaExplicativa\":\"Receitas de 2023 revisadas.\",\"tipoNotaExplicativa\":{\"id\":1}}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        Integer id = JsonPath.read(saved, "$.id");

        mockMvc.perform(get("/api/notas-explicativa/" + id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.notaExplicativa").value("Receitas de 2023 revisadas."))
                .andExpect(jsonPath("$.path.id").value(3))
                .andExpect(jsonPath("$.tipoNotaExplicativa.descricao").value("Mensagem de aviso."));
    }
}
