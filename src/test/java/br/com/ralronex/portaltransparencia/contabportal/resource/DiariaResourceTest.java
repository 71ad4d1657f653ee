/*
 * Exercises the daily allowance resource through a paged list, a total, the detail of one trip and
 * the files attached to another trip. The list and total calls pass entity and year as headers.
 * The detail and file calls pass them as query parameters, together with the commitment,
 * liquidation and budget unit keys.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DiariaResourceTest extends PortalTest {

    /**
     * The detail uses this bare path too; it is told apart from the list only by its extra
     * parameters.
     */
    private static final String BASE = "/api/diarias";

    @Test
    void dailyAllowancesAreListedTotalledAndDetailed() throws Exception {
        // Two trips on commitment 4/2024: 3 allowances (900.00) and 2 allowances (600.00).
        mockMvc.perform(get(BASE).header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].valorDiarias", containsInAnyOrder(900.0, 600.0)));

        // The total adds both trips: 3 + 2 = 5 allowances and 900.00 + 600.00 = 1500.00.
        mockMvc.perform(get(BASE + "/total").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.quantidadeDiarias").value(5))
                .andExpect(jsonPath("$.valorDiarias").value(1500.0));

        // With commitment, liquidation and unit parameters the same path answers a single object,
        // and liquidation 6 picks the 600.00 trip.
        mockMvc.perform(get(BASE).param("entidade", "1").param("exercicio", "2024").param("empenho", "4")
                        .param("noLiquidacao", "6").param("unidadeOrcamentaria", "02001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.destino").value("JI-PARANA"))
                .andExpect(jsonPath("$.valorDiarias").value(600.0));

        // Liquidation 4 selects the other trip, and only the first file name is checked.
        mockMvc.perform(get(BASE + "/arquivos").param("entidade", "1").param("exercicio", "2024").param("empenho", "4")
                        .param("noLiquidacao", "4"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].nomeArquivo").value("relatorio-viagem-brasilia.pdf"));
    }
}
