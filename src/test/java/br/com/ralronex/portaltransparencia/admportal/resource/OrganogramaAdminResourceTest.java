/*
 * Covers the admin organization charts: paging an entity's charts, creating one that receives the
 * next table id, and updating one through its path id while the body carries none. The create test
 * relies on the table holding only ids 1 and 2 when it runs.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class OrganogramaAdminResourceTest extends PortalTest {

    @Test
    void pagesTheOrganizationChartsOfTheEntity() throws Exception {
        // Entity 1 has two charts, one with a stored file (id 905) and one with an external link,
        // so both ways of attaching the chart are serialized.
        mockMvc.perform(get("/admin/organogramas").param("entidade", "1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].descricao", containsInAnyOrder(
                        "Organograma da Prefeitura", "Organograma da Secretaria de Saude")))
                .andExpect(jsonPath("$.content[?(@.id == 1)].arquivo.id").value(905))
                .andExpect(jsonPath("$.content[?(@.id == 2)].link").value("https://www.exemplo.gov.br/organograma-saude"));
    }

    @Test
    void aNewChartTakesTheNextIdOfTheTable() throws Exception {
        // the dev rows hold ids 1 and 2
        mockMvc.perform(post("/admin/organogramas").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"descricao\":\"Organograma da Camara\",\"link\":\"https://www.exemplo.gov.br/camara/organograma\",\"ordem\":1}"))
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.id").value(3));
        // Entity 2 must now list only the new chart, so it had none before the POST.
        mockMvc.perform(get("/admin/organogramas").param("entidade", "2").with(httpBasic("admin", "admin")))
                .andExpect(jsonPath("$.content[*].descricao", contains("Organograma da Camara")));
    }

    @Test
    void anUpdateWhoseBodyHasNoIdChangesTheChartOfThePath() throws Exception {
        // The body carries every field, including registration data, but no id. The response id 2
        // shows the record is taken from the path, and the call updates rather than inserts.
        mockMvc.perform(put("/admin/organogramas/2").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":1,\"descricao\":\"Organograma da Secretaria de Saude\",\"link\":\"https://www.exemplo.gov.br/organograma-saude\","
                                + "\"ordem\":2,\"dataCadastro\":\"2024-03-20\",\"horaCadastro\":\"11:00\",\"usuario\":\"admin\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(2));
    }
}
