/*
 * Tests explanatory notes end to end. The list test reads an entity's notes through headers. The
 * round-trip test creates a note as admin, uploads an image for it by id, reads it through the
 * public API, downloads the image from its stored URL and finally updates it. Each step needs the
 * id from the first response, so the order is fixed.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

class NotaExplicativaResourceTest extends PortalTest {

    @Test
    void listsTheNotesOfTheEntityAndExercise() throws Exception {
        // Entity and exercise come from the ENTIDADE and EXERCICIO headers. The titles must be
        // exactly these two in this order, and the second note's type description is read through
        // its nested object.
        mockMvc.perform(get("/api/notas-explicativa/list").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].titulo", contains("Despesas", "Receitas")))
                .andExpect(jsonPath("$[1].tipoNotaExplicativa.descricao").value("Pop-up"));
    }

    @Test
    void aNoteSavedByTheAdminIsServedByTheApiWithItsRouteAndImage() throws Exception {
        // The body references the path with a full object, but the note type only by id 1; the
        // type's description is expected to come from its stored row.
        String saved = mockMvc.perform(post("/admin/notas-explicativa").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2023,\"path\":{\"id\":3,\"descricao\":\"Receitas\",\"rota\":\"/receitas\"},"
                                + "\"notaExplicativa\":\"Receitas de 2023 revisadas.\",\"tipoNotaExplicativa\":{\"id\":1}}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The generated id is needed by the image upload, the public read and the update.
        Integer id = JsonPath.read(saved, "$.id");
        // The part is named "file" and holds a known string, which the later download compares
        // against.
        MockMultipartFile file = new MockMultipartFile("file", "grafico.png", "image/png", "grafico das receitas".getBytes());
        // The note id goes as a request parameter, not in the path, and this endpoint answers 200
        // rather than 201.
        mockMvc.perform(multipart("/admin/notas-explicativa/save-image").file(file).param("id", id.toString())
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isOk());

        // This read follows the upload, so imgPath is already set. The type description "Mensagem
        // de aviso." shows that type id 1 was resolved from storage, since the body never sent it.
        String found = mockMvc.perform(get("/api/notas-explicativa/" + id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.notaExplicativa").value("Receitas de 2023 revisadas."))
                .andExpect(jsonPath("$.path.id").value(3))
                .andExpect(jsonPath("$.tipoNotaExplicativa.descricao").value("Mensagem de aviso."))
                .andReturn().getResponse().getContentAsString();
        // the image went to the object store, whose URL the note keeps
        assertThat(restTemplate.getForObject((String) JsonPath.read(found, "$.imgPath"), String.class))
                .isEqualTo("grafico das receitas");

        // an update changes the note of its path, with no id in the body
        mockMvc.perform(put("/admin/notas-explicativa/" + id).with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2023,\"path\":{\"id\":3,\"descricao\":\"Receitas\",\"rota\":\"/receitas\"},"
                                + "\"notaExplicativa\":\"Receitas de 2023 conferidas.\",\"tipoNotaExplicativa\":{\"id\":1}}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.notaExplicativa").value("Receitas de 2023 conferidas."));
    }
}
