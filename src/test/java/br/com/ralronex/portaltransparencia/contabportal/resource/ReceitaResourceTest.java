/*
 * Checks the revenue endpoints: the tree with budgeted, updated, collected and net values for an
 * entity-year, the lookup of one revenue code, and the CSV exports, including 404 for an unknown
 * or absent entity.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ReceitaResourceTest extends PortalTest {

    /**
     * With the sums given below, row 0 (code 1000000000) is budgeted at 6500.00 and collected
     * 2050.00. Its net is 2050.00 - 30.00 = 2020.00. valorAtualizado differs from the budget and
     * is checked as 6600.00.
     */
    @Test
    void listsRevenueTreeWithTotalsOfTheEntityYear() throws Exception {
        // level 1 sums IPTU 1000 + ISS 2000 + SUS covid 500 + FUNDEB 3000; collected 300+200+400+1000+150,
        // less the 30.00 deduction of the first IPTU receipt
        mockMvc.perform(get("/api/receitas").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].receita").value("1000000000"))
                .andExpect(jsonPath("$[0].valorOrcado").value(6500.00))
                .andExpect(jsonPath("$[0].valorAtualizado").value(6600.00))
                .andExpect(jsonPath("$[0].valorArrecadado").value(2050.00))
                .andExpect(jsonPath("$[0].valorRealizadoLiquido").value(2020.00));

        // Passing receita turns the answer into one object. IPTU principal nets 500.00 - 30.00 =
        // 470.00, because the 30.00 deduction falls on an IPTU receipt.
        mockMvc.perform(get("/api/receitas").param("entidade", "1").param("exercicio", "2024")
                        .param("receita", "1112500100"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.descricao").value("IPTU - PRINCIPAL"))
                .andExpect(jsonPath("$.valorArrecadado").value(500.00))
                .andExpect(jsonPath("$.valorRealizadoLiquido").value(470.00));
    }

    /**
     * The CSV uses semicolons between fields and Brazilian number format, with dot thousands and
     * comma decimals. Source 1500 totals 1000 + 2000 = 3.000,00.
     */
    @Test
    void revenueBySourceExportNamesEachSource() throws Exception {
        // IPTU 1000 + ISS 2000 budgeted on source 1500, FUNDEB 3000 on 1540
        mockMvc.perform(get("/api/receitas/fonte-recursos/report").param("entidade", "1").param("exercicio", "2024")
                        .param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("1500;RECURSOS LIVRES;3.000,00")))
                .andExpect(content().string(containsString("1540;FUNDEB 70%;3.000,00")));
    }

    @Test
    void revenueExportOfAnUnknownEntityIsNotFound() throws Exception {
        // Entity 99 has no data, so the export answers 404.
        mockMvc.perform(get("/api/receitas/report").param("entidade", "99").param("exercicio", "2024")
                        .param("exportType", "csv"))
                .andExpect(status().isNotFound());
        // Leaving the entity out altogether also answers 404, not a 400.
        mockMvc.perform(get("/api/receitas/report").param("exercicio", "2024").param("exportType", "csv"))
                .andExpect(status().isNotFound());
    }
}
