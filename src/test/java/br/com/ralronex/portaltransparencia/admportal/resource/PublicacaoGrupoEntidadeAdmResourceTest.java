/*
 * Checks over HTTP, with admin basic-auth credentials, that the admin lookup of one entity's group
 * publication settings returns the group label and its two S/N display flags for entity 1 and
 * group 2.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PublicacaoGrupoEntidadeAdmResourceTest extends PortalTest {

    @Test
    void findsTheGroupSettingsOfAnEntity() throws Exception {
        // Both entidade and grupo go in the query string. The group label is read through the
        // nested id.grupo path, so a change to the shape of the response's id breaks this
        // assertion even when the data is right.
        mockMvc.perform(get("/admin/publicacoes-grupos/entidade-grupo").param("entidade", "1").param("grupo", "2")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id.grupo.valor").value("Outros documentos"))
                .andExpect(jsonPath("$.mostraAcessoRapido").value("N"))
                .andExpect(jsonPath("$.mostraWeb").value("S"));
    }
}
