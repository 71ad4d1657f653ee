/*
 * Checks that spending grouped by budget level gives matching amounts whether it is read from
 * commitments or from the daily execution view. A single test sends three GET requests through the
 * mockMvc inherited from PortalTest, all for entity 1 and the test year, and picks rows out of the
 * JSON with JsonPath filter expressions.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DespesaPorNivelResourceTest extends PortalTest {

    @Test
    void spendingIsGroupedByLevelAlikeFromCommitmentsAndFromDailyExecution() throws Exception {
        // Orgao 02: commitments 1, 2, 4, 5 (5400.00 net); orgao 03: commitments 3 and 6 (28000.00).
        mockMvc.perform(get("/despesapornivel/1/2024/1/P"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.codigo == '02')].valorEmpenhado", contains(5400.0)))
                .andExpect(jsonPath("$[?(@.codigo == '03')].valorEmpenhado", contains(28000.0)))
                .andExpect(jsonPath("$[?(@.codigo == '03')].valorPago", contains(24000.0)));

        // The grouped view reads the daily execution, which must hold the same commitments.
        mockMvc.perform(get("/despesapornivel/nivel").header("entidade", "1").header("exercicio", "2024")
                        .param("nivel", "1").param("nivelPrograma", "0"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.programatica == '02')].valorLiquidado", contains(3900.0)))
                .andExpect(jsonPath("$[?(@.programatica == '03')].valorEmpenhado", contains(28000.0)))
                .andExpect(jsonPath("$[?(@.programatica == '03')].valorEmLiquidacao", contains(4000.0)));

        // The 28000.00 asserted for sphere S is the same figure asserted for orgao 03 in both
        // earlier calls.
        mockMvc.perform(get("/despesapornivel/esfera-administrativa").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.codigo == 'S')].valorEmpenhado", contains(28000.0)));
    }
}
