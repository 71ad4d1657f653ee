/*
 * Exercises three tax-movement endpoints over entity 1 and the whole of 2024, sent as request
 * parameters rather than headers: the itemised list, a summary grouped by tax, and a single total
 * for one movement type. Each call checks fixed seeded values, so changing the seed data for this
 * period breaks all three.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class MovimentacaoTributoResourceTest extends PortalTest {

    @Test
    void listsTheWaivedTaxesOfThePeriodWithMaskedDocumentsAndTheirTotals() throws Exception {
        // contains fixes the three taxpayers in this order. The first row's document comes back
        // masked, while the association's CNPJ in the third row comes back formatted and in full.
        mockMvc.perform(get("/api/movimentacao-tributo").param("entidade", "1")
                        .param("dataInicial", "2024-01-01").param("dataFinal", "2024-12-31"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].contribuinte",
                        contains("JOAO DA SILVA", "MARIA SOUZA", "ASSOCIACAO BENEFICENTE ESPERANCA")))
                .andExpect(jsonPath("$.content[0].cpfCnpj").value("****223****"))
                .andExpect(jsonPath("$.content[2].cpfCnpj").value("12.345.678/0001-90"));

        // The summary is a page grouped by tax description, with IPTU totalling 200.0 and ISS
        // 80.0, in that order.
        mockMvc.perform(get("/api/movimentacao-tributo/resumo").param("entidade", "1")
                        .param("dataInicial", "2024-01-01").param("dataFinal", "2024-12-31"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].descricao", contains("IPTU", "ISS")))
                .andExpect(jsonPath("$.content[*].valorTotal", contains(200.0, 80.0)));

        // With tipoMovimentacaoTributo set to ISENCAO, the answer is a single object rather than a
        // page, and its total is 200.0.
        mockMvc.perform(get("/api/movimentacao-tributo/total-resumo").param("entidade", "1")
                        .param("dataInicial", "2024-01-01").param("dataFinal", "2024-12-31")
                        .param("tipoMovimentacaoTributo", "ISENCAO"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorTotal").value(200.0));
    }
}
