/*
 * Checks the admin supplier lookup, first by partial name and then by id, each call with HTTP
 * Basic admin credentials.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class FornecedorResourceTest extends PortalTest {

    @Test
    void findsSuppliersByNameAndById() throws Exception {
        // The name filter "associacao" matches by part of the name, and the two expected CNPJs may
        // arrive in any order within the page content.
        mockMvc.perform(get("/admin/fornecedores").param("nome", "associacao").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].cnpj", containsInAnyOrder("05887306000118", "33444555000166")));

        // Supplier 1 is read by path id, checking its registered name and that tipoPessoa is "J".
        mockMvc.perform(get("/admin/fornecedores/1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("UNIVERSIDADE FEDERAL DE RONDONIA"))
                .andExpect(jsonPath("$.tipoPessoa").value("J"));
    }
}
