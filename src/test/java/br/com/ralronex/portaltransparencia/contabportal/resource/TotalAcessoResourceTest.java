/*
 * Checks the access counter and its reports. Each GET of /totalacesso adds one to today's row and
 * returns a total that includes past days, the gazette counter is reported for today's date, and
 * the access report returns one row per day of an inclusive range. A range whose start falls after
 * its end is refused.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class TotalAcessoResourceTest extends PortalTest {

    @Test
    void countsEachAccessOnTodaysRowAndReportsThePastDays() throws Exception {
        // The counter is read twice in a row. Other tests may already have hit it today, so only
        // the difference between the two readings can be checked exactly.
        Number first = JsonPath.read(mockMvc.perform(get("/totalacesso")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(), "$.totalAcessos");
        Number second = JsonPath.read(mockMvc.perform(get("/totalacesso")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(), "$.totalAcessos");
        // 100 + 250 on the two past days, plus at least this first access of today
        assertThat(first.longValue()).isGreaterThanOrEqualTo(351L);
        assertThat(second.longValue()).isEqualTo(first.longValue() + 1);

        mockMvc.perform(get("/totalacessos-diario-oficial"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data").value(LocalDate.now().toString()));

        // Both bounds of the range are included, and the rows come in date order: 2024-05-01 with
        // 100 accesses and 10 gazette accesses, then 2024-05-02 with 250 and 5.
        mockMvc.perform(get("/relatorio-acessos").param("dataInicial", "2024-05-01").param("dataFinal", "2024-05-02"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].totalAcessos", contains(100, 250)))
                .andExpect(jsonPath("$.content[*].totalDiarioOficial", contains(10, 5)));

        // Swapped bounds must give 400 rather than an empty page.
        mockMvc.perform(get("/relatorio-acessos").param("dataInicial", "2024-05-02").param("dataFinal", "2024-05-01"))
                .andExpect(status().isBadRequest());
    }
}
