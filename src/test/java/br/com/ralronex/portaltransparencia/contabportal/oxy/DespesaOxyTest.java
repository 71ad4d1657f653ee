/*
 * Checks the expense endpoints of the Oxy mode: lookup lists for the programmatic classification,
 * the supplementary credits of the year, and expenses summed per level. The sums come back both as
 * JSON and as an exported CSV report. The level endpoint takes entity, year and two letter codes
 * as path segments, while the lookups read entity and year from headers.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The budget's expense side in the Oxy mode: programatica filters, supplementary credits and expenses by level,
 * from the allocations and empenhos of the contabilidade stand-in (stubs/data/contabilidade.json).
 */
class DespesaOxyTest extends OxyTest {

    @Test
    void programaticaFiltersComeFromTheAllocationsAndEmpenhos() throws Exception {
        // There are three bodies, and codes come back as zero-padded strings, with 02 required
        // first.
        mockMvc.perform(get("/api/programatica/orgao").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].codigo").value("02"))
                .andExpect(jsonPath("$[2].descricao").value("SECRETARIA DE EDUCACAO"));
        // The portal sends the element as a LIKE pattern (339030%).
        mockMvc.perform(get("/api/programatica/desdobramento").header("entidade", 1).header("exercicio", 2024)
                        .param("elemento", "339030"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].codigo").value("33903016"));
    }

    @Test
    void creditosAdicionaisAreTheSupplementsOfTheYear() throws Exception {
        // There are two credits. The first, decree 100 of the year, adds 14000, and the second
        // ends with an updated balance of 18000.
        mockMvc.perform(get("/api/creditosadicionais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].decreto").value("100/2024"))
                .andExpect(jsonPath("$.content[0].valor").value(14000.0))
                .andExpect(jsonPath("$.content[1].saldoAtualizado").value(18000.0));
    }

    /**
     * With level O, orgao 02 is the first of three groups at 29700 and the next group is at 4000.
     * The same 29700 shows up again in the CSV below.
     */
    @Test
    void despesaPorNivelGroupsTheAllocationsByOrgao() throws Exception {
        // Orgao 02: empenhos 1 (900 after 100 annulled), 2, 4, 5, 6 and 7: 900 + 2500 + 1500 + 500 + 24000 + 300.
        mockMvc.perform(get("/despesapornivel/1/2024/O/P"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].codigo").value("02"))
                .andExpect(jsonPath("$[0].valorEmpenhado").value(29700.0))
                .andExpect(jsonPath("$[1].valorEmpenhado").value(4000.0));
        // Grouped by resource source, source 1500 comes first with 26970 paid.
        mockMvc.perform(get("/despesapornivel/fonte-recursos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].codigo").value("1500"))
                .andExpect(jsonPath("$[0].valorPago").value(26970.0));
    }

    @Test
    void despesaPorNivelReportExportsTheGroups() throws Exception {
        // The F level is rendered as CSV, and the body is read as UTF-8 so any accented text
        // decodes correctly.
        String csv = mockMvc.perform(get("/despesapornivel/report/1/2024/F/P/csv"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // Fields are separated by semicolons and use Brazilian number format, with dots for
        // thousands and commas for decimals. 29.700,00 and 26.970,00 match orgao 02's committed
        // amount and source 1500's paid amount above.
        assertThat(csv).contains("04;ADMINISTRACAO;65.000,00;29.700,00;27.900,00;30,00;26.970,00")
                .contains("10;SAUDE;15.000,00;4.000,00;0,00;0,00;0,00");
    }
}
