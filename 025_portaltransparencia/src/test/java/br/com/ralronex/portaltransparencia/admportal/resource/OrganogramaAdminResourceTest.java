package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class OrganogramaAdminResourceTest extends PortalTest {

    @Test
    void pagesTheOrganizationChartsOfTheEntity() throws Exception {
        mockMvc.perform(get("/admin/organogramas").param("entidade", "1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].descricao", containsInAnyOrder(
                        "Organograma da Prefeitura", "Organograma da Secretaria de Saude")))
                .andExpect(jsonPath("$.content[?(@.id == 1)].arquivo.id").value(905))
                .andExpect(jsonPath("$.content[?(@.id == 2)].link").value("https://www.exemplo.gov.br/organograma-saude"));
    }
}
