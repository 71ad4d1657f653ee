/*
 * Tests the parliamentary amendment endpoints, where reads go through the anonymous /api paths and
 * writes through the admin paths with HTTP Basic credentials. The first test pages one entity's
 * amendments and opens one amendment's detail view. The second saves an amendment as admin, takes
 * the generated id from the response and fetches it through the public API, so a write and a read
 * meet through the stored row.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class EmendaParlamentarResourceTest extends PortalTest {

    @Test
    void pagesTheAmendmentsOfTheEntityAndExercise() throws Exception {
        // Entity 1 and exercise 2024 yield two amendments, whose planned values are matched as
        // doubles in any order, so the row order is not fixed.
        mockMvc.perform(get("/api/emendas-parlamentares").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].valorPrevisto", containsInAnyOrder(100000.0, 250000.0)));

        // The /detalhe view of amendment 1 carries the authorship and an arquivos array, whose
        // first entry's file name is checked.
        mockMvc.perform(get("/api/emendas-parlamentares/1/detalhe"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.autoria").value("Deputado Federal Joao Pereira"))
                .andExpect(jsonPath("$.arquivos[0].nome").value("emenda-001-2024.pdf"));
    }

    @Test
    void anAmendmentSavedByTheAdminIsServedByTheApi() throws Exception {
        // The POST carries every field as JSON under entity 2 and exercise 2023 and must answer
        // 201; the raw body is kept to read the new id.
        String saved = mockMvc.perform(post("/admin/emendas-parlamentares").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2023,\"autoria\":\"Vereador Paulo Reis\",\"tipo\":\"Individual\","
                                + "\"numero\":9,\"objeto\":\"Compra de ambulancia\",\"funcao\":\"Saude\","
                                + "\"valorPrevisto\":80000.0,\"valorRealizado\":20000.0,\"ano\":2023}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // JsonPath yields the generated id as an Integer, which is then appended to the public
        // URL.
        Integer id = JsonPath.read(saved, "$.id");

        // An anonymous read of the new id must return the authorship and planned value the admin
        // saved.
        mockMvc.perform(get("/api/emendas-parlamentares/" + id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.autoria").value("Vereador Paulo Reis"))
                .andExpect(jsonPath("$.valorPrevisto").value(80000.0));
    }
}
