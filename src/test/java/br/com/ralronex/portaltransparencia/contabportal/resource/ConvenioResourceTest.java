/*
 * Tests the convênios API. It covers the paged list by entity and year headers, one agreement
 * picked by parameters, and that agreement's transfers and amendments. It also covers an
 * attachment download and the entity 0 listing.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ConvenioResourceTest extends PortalTest {

    private static final String BASE = "/api/convenios";

    @Test
    void agreementsAreListedShownAndTheirTransfersRead() throws Exception {
        mockMvc.perform(get(BASE).header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.id == 1)].valorConvenio", contains(120000.0)))
                .andExpect(jsonPath("$.content[?(@.id == 2)].nome", contains("INSTITUTO SAUDE E VIDA")));

        // Sending id, agreement number and year as parameters on the base path returns one object
        // instead of a page. Its own-resource share must be 12000.00.
        mockMvc.perform(get(BASE).param("entidade", "1").param("id", "1").param("nrConvenio", "1").param("nrAnoConvenio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.vlRecursoProprio").value(12000.0))
                .andExpect(jsonPath("$.fiscalConvenio").value("CARLOS ALBERTO ROCHA"));

        // The transfers of agreement 1 are two rows with the same 30000.00 value.
        // containsInAnyOrder requires both, so losing either duplicate fails.
        mockMvc.perform(get(BASE + "/repasses").param("entidade", "1").param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].valor", containsInAnyOrder(30000.0, 30000.0)));

        // Only the first amendment is checked, by position.
        mockMvc.perform(get(BASE + "/aditivos").param("entidade", "1").param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valor").value(20000.0));

        // The download body is compared as the plain string of the file name.
        mockMvc.perform(get(BASE + "/convenio-anexo/download/9203"))
                .andExpect(status().isOk())
                .andExpect(content().string("termo-convenio-1-2024.pdf"));
    }

    @Test
    void entityZeroListsTheAgreementsOfEveryEntityWhenNoneIsHidden() throws Exception {
        // Entity 0 is expected to list agreements across entities for the year. The expected 2 is
        // the total count, so any agreement added or hidden changes it.
        mockMvc.perform(get(BASE).header("entidade", "0").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2));
    }
}
