/*
 * Checks that asking for a template's menus returns copies ready to be saved as new rows, with
 * admin basic auth.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TemplateResourceTest extends PortalTest {

    @Test
    void copiesTheTemplatesMenusWithoutIdsAndActive() throws Exception {
        // The first menu, and the first submenu of the second menu, must have no id, and that
        // submenu must come back active. The first label holds an accented character, so the
        // response must keep its encoding intact.
        mockMvc.perform(get("/admin/templates/1/menus").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].rotulo").value("Início"))
                .andExpect(jsonPath("$[0].id").doesNotExist())
                .andExpect(jsonPath("$[1].subMenus[0].id").doesNotExist())
                .andExpect(jsonPath("$[1].subMenus[0].ativo").value(true));
    }
}
