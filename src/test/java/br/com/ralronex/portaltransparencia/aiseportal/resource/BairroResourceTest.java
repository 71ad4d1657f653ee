/*
 * Checks that an entity's neighbourhood names come back as a plain list of strings.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class BairroResourceTest extends PortalTest {

    @Test
    void listsTheNeighbourhoodsOfTheEntityInOrder() throws Exception {
        // contains demands exactly these three names, in alphabetical order, so both the sort and
        // the absence of duplicates are checked.
        mockMvc.perform(get("/api/bairros").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", contains("CENTRO", "JARDIM AMERICA", "VILA NOVA")));
    }
}
