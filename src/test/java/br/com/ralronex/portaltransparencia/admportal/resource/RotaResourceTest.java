/*
 * Checks two admin route lookups with basic auth: by a name fragment within an entity, and by the
 * template assigned to an entity.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class RotaResourceTest extends PortalTest {

    @Test
    void findsRoutesByNameAndByTheEntitysTemplate() throws Exception {
        // The path carries entity 1 and the fragment desp. Because contains requires exactly one
        // route, /despesas, a lookup that also matched other routes would fail.
        mockMvc.perform(get("/admin/rotas/RotaByNome/1/desp").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].rota", contains("/despesas")));

        // All four routes of entity 1's template must be listed, in any order, and no other route
        // may appear.
        mockMvc.perform(get("/admin/rotas/template/entidade/1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].rota", containsInAnyOrder("/inicio", "/despesas", "/receitas", "/publicacoes")));
    }
}
