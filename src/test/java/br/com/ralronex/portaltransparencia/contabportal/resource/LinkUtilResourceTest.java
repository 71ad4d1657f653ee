/*
 * Checks the useful-links resource: the public list of an entity's links, a list restricted to
 * active links, and a create, read and delete cycle. The create and delete calls go to the admin
 * routes with HTTP basic credentials, and the reads are sent without credentials. The id of the
 * created link is read from the POST response and drives the later calls.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class LinkUtilResourceTest extends PortalTest {

    @Test
    void listsAllLinksButOnlyActiveOnesAsAtivos() throws Exception {
        // hasItems accepts extra ids, so other links of the entity do not break the check. Link 3
        // is in the full list but must be absent from the active ones.
        mockMvc.perform(get("/api/links-uteis").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", hasItems(1, 2, 3)))
                .andExpect(jsonPath("$[?(@.id == 1)].descricao").value("Tribunal de Contas do Estado"));

        mockMvc.perform(get("/api/links-uteis/ativos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", hasItems(1, 2)))
                .andExpect(jsonPath("$[*].id", not(hasItem(3))));
    }

    @Test
    void savesReadsBackAndDeletesALink() throws Exception {
        // The JSON body creates an active link for entity 2, and the response returns the stored
        // link with its generated id.
        String body = mockMvc.perform(post("/admin/api/links-uteis").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"descricao\":\"Camara Municipal\",\"link\":\"https://camara.exemplo.gov.br\",\"idTipo\":1,\"ativo\":true}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The id is read as Number so that either integer type JsonPath may return fits;
        // intValue() then makes it comparable in the final check.
        Number id = JsonPath.read(body, "$.id");

        mockMvc.perform(get("/api/links-uteis/{id}", id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.entidade").value(2))
                .andExpect(jsonPath("$.descricao").value("Camara Municipal"));

        // The delete exercises the admin route and removes the row this test added.
        mockMvc.perform(delete("/admin/api/links-uteis/{id}", id).with(httpBasic("admin", "admin")))
                .andExpect(status().isOk());
        // After the delete, the id must be missing from entity 2's list.
        mockMvc.perform(get("/api/links-uteis").param("entidade", "2"))
                .andExpect(jsonPath("$[*].id", not(hasItem(id.intValue()))));
    }
}
