/*
 * Tests the public service charter: a search among services by a text filter, and a lookup of one
 * service by id and entity. It also tests an admin JSON save under basic authentication, read back
 * through the public lookup.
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

class CartaServicosResourceTest extends PortalTest {

    @Test
    void filtersTheActiveServicesByTitleOrDescription() throws Exception {
        // The entity goes as a header for the search but as a parameter for the lookup below. The
        // accented filter must match exactly one title.
        mockMvc.perform(get("/api/carta-servicos").header("entidade", 1).param("filtro", "alvará"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].titulo", contains("Alvará de funcionamento")));

        // With an id parameter, the same path returns a single object instead of an array.
        mockMvc.perform(get("/api/carta-servicos").param("id", "1").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.titulo").value("Emissão de certidão negativa"));
    }

    @Test
    void savesAServiceAndReadsItBack() throws Exception {
        // The entity is nested in the body as an object with an id, unlike the header and
        // parameter forms used when reading. The save must answer 201.
        String body = mockMvc.perform(post("/admin/carta-servicos").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":{\"id\":2},\"titulo\":\"Segunda via de IPTU\",\"descricao\":\"Emissao pela internet.\",\"link\":\"https://www.exemplo.gov.br/iptu\",\"ativo\":true}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The generated id is read from the save response, so the test does not depend on how many
        // services already exist.
        Number id = JsonPath.read(body, "$.id");

        // Reading back passes entity 2, the entity given in the saved body, together with the new
        // id.
        mockMvc.perform(get("/api/carta-servicos").param("id", id.toString()).param("entidade", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.titulo").value("Segunda via de IPTU"));
    }
}
