/*
 * Exercises the advances API on the entity 1, year 2024 data: its list, detail, total, accounting
 * and document endpoints. A second test checks that the total honours the subvention filter the
 * same way the list does. The list and the total take entidade and exercicio as request headers,
 * while detail, prestacao-contas and documentos take them as query parameters. Each call must use
 * the matching transport. The detail calls are built from the values a listed row carries.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AdiantamentoResourceTest extends PortalTest {

    private static final String BASE = "/api/adiantamentos";

    /**
     * Advance 500.00 plus reimbursement 30.00 gives the 530.00 total committed. Accounting 1 sums
     * its documents, 300.00 + 230.00 = 530.00, which is why valorDocumentos equals valorEmpenho in
     * the total below.
     */
    @Test
    void advancesAndReimbursementsAreListedTotalledAndAccounted() throws Exception {
        // Advance 500.00 of commitment 5/2024 (settlement 5, unit 02001), listed through its accounting
        // (documents 300.00 + 230.00), and a reimbursement of 30.00 (settlement 7).
        mockMvc.perform(get(BASE).header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].noLiquidacao", containsInAnyOrder(5, 7)))
                .andExpect(jsonPath("$.content[?(@.prestacaoContas == 1)].valorDocumentos", contains(530.0)))
                .andExpect(jsonPath("$.content[?(@.valorEmpenho == 500.0)].unidadeOrcamentaria", contains("02001")));

        // the detail of each listed item, called with what its row carries
        mockMvc.perform(get(BASE + "/detail").param("entidade", "1").param("exercicio", "2024").param("empenho", "5")
                        .param("noLiquidacao", "5").param("unidadeOrcamentaria", "02001").param("matricula", "1020"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenho").value(500.0));
        // Commitment, unit and registration are the same as in the previous call, and only
        // noLiquidacao changes from 5 to 7. That alone switches the result to the 30.00
        // reimbursement, so the settlement number is what tells the two rows apart.
        mockMvc.perform(get(BASE + "/detail").param("entidade", "1").param("exercicio", "2024").param("empenho", "5")
                        .param("noLiquidacao", "7").param("unidadeOrcamentaria", "02001").param("matricula", "1020"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenho").value(30.0));

        // Headers again, as in the list. The total adds 500.00 + 30.00 = 530.00 committed and
        // 300.00 + 230.00 = 530.00 in documents, and it expects nothing restituted.
        mockMvc.perform(get(BASE + "/total").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenho").value(530.0))
                .andExpect(jsonPath("$.valorDocumentos").value(530.0))
                .andExpect(jsonPath("$.valorRestituido").value(0.0));

        // Looks up accounting 1 directly. It must lead back to commitment 5 and its 500.00
        // advance, not to the 30.00 reimbursement.
        mockMvc.perform(get(BASE + "/prestacao-contas").param("entidade", "1").param("exercicio", "2024")
                        .param("prestacaoContas", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.empenho").value(5))
                .andExpect(jsonPath("$.valorEmpenho").value(500.0));

        // Lists the documents of accounting 1 as a bare array. Their values, in any order, must be
        // the 300.00 and 230.00 that make up valorDocumentos above.
        mockMvc.perform(get(BASE + "/documentos").param("entidade", "1").param("exercicio", "2024")
                        .param("prestacaoContas", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].valor", containsInAnyOrder(300.0, 230.0)));
    }

    @Test
    void totalsFollowTheSubventionFilterAsTheListDoes() throws Exception {
        // no advance belongs to subvention 1/2024: the list is empty, and so is its total
        mockMvc.perform(get(BASE).header("entidade", "1").header("exercicio", "2024")
                        .param("subvencao", "1").param("anoSubvencao", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(0));
        // The total gets the same subvention and year parameters as the list. If it ignored them,
        // it would return the 530.00 of the first test instead of zeros.
        mockMvc.perform(get(BASE + "/total").header("entidade", "1").header("exercicio", "2024")
                        .param("subvencao", "1").param("anoSubvencao", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenho").value(0.0))
                .andExpect(jsonPath("$.valorDocumentos").value(0.0));
    }
}
