/*
 * Checks the admin menu listing of a template, in stored order and with nested submenus.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class MenuResourceTest extends PortalTest {

    @Test
    void listsTheMenusOfATemplateAsStored() throws Exception {
        // The first menu of template 1 has id 4, so the list follows the stored order rather than
        // ascending id. The second menu's first submenu exposes its route nested as rota.rota.
        mockMvc.perform(get("/admin/menus/template/1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].id").value(4))
                .andExpect(jsonPath("$[0].rotulo").value("Início"))
                .andExpect(jsonPath("$[1].subMenus[0].rota.rota").value("/despesas"));
    }
}
