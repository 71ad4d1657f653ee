/*
 * Checks that the pensioner listing for entity 1 and year 2024, sent as headers, answers 200 with
 * a page that has no rows.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PensionistaResourceTest extends PortalTest {

    /**
     * Without the payroll integration (ralronex.integradooxy off) the pensioners are not published.
     */
    @Test
    void answersAnEmptyPageWithoutThePayrollIntegration() throws Exception {
        // Both the zero total and the empty content are asserted, so a page whose count and rows
        // disagree fails either way.
        mockMvc.perform(get("/api/pensionistas").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(0))
                .andExpect(jsonPath("$.content").isEmpty());
    }
}
