/*
 * Checks entity 1's parameter list for 2024: some parameters must have given values and others
 * must be absent.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PortalParametroResourceTest extends PortalTest {

    @Test
    void listsParametersOfTheEntityYearWithoutMailSettings() throws Exception {
        // Entity and year are path segments here, and the path has no /api prefix. Rows carry a
        // composite id holding the entity, so the filter for 223 also requires id.entidade == 1.
        // Parameters 88, 91 and 211 must be missing from the list entirely.
        mockMvc.perform(get("/parametros/1/2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.idParametro == 44)].valor", contains("S")))
                .andExpect(jsonPath("$[?(@.idParametro == 223 && @.id.entidade == 1)].valor", contains("2020")))
                // the message form is switched off while the entity-year has no mail server settings
                .andExpect(jsonPath("$[?(@.idParametro == 55)].valor", contains("0")))
                .andExpect(jsonPath("$[*].idParametro", not(hasItem(88))))
                .andExpect(jsonPath("$[*].idParametro", not(hasItem(91))))
                .andExpect(jsonPath("$[*].idParametro", not(hasItem(211))));
    }
}
