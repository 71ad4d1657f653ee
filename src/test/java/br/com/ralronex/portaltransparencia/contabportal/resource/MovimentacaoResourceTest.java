/*
 * Checks one item's stock movements in one cost centre, and the CSV report built from them. The
 * list and the report take the same filters: entity, year, cost centre and item, plus an optional
 * tipo and date range. The report rejects a request that lacks the cost centre. One test filters
 * by exits, and the other shows that leaving tipo out keeps the entries as well.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class MovimentacaoResourceTest extends PortalTest {

    @Test
    void itemMovementsAreListedAndTheExitReportKeepsOnlyExits() throws Exception {
        // Three movements come back with an entry first and an exit last. The assertions index
        // them, so their order matters.
        mockMvc.perform(get("/api/movimentacao").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].tipo").value("ENTRADA"))
                .andExpect(jsonPath("$[0].fornecedorDescricao").value("ALFA COMERCIO DE MATERIAIS LTDA"))
                .andExpect(jsonPath("$[0].valorTotal").value(600.0))
                .andExpect(jsonPath("$[2].tipo").value("SAIDA"))
                .andExpect(jsonPath("$[2].centroCustoConsumoDescricao").value("SECRETARIA DE SAUDE"));

        // the exits of March: the 30 reams to the garage on 10/03
        mockMvc.perform(get("/api/movimentacao").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1").param("tipo", "SAIDA")
                        .param("dataInicio", "2024-03-01").param("dataFinal", "2024-03-31"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].centroCustoConsumoDescricao", contains("GARAGEM MUNICIPAL")));

        // With no date range, the SAIDA report keeps both exits, not only the March one. It drops
        // the entry, so the entry's 600,00 total is absent.
        mockMvc.perform(get("/api/movimentacao/report").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1").param("tipo", "SAIDA").param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("GARAGEM MUNICIPAL;10/03/2024")))
                .andExpect(content().string(containsString("SECRETARIA DE SAUDE;02/04/2024")))
                .andExpect(content().string(not(containsString("600,00"))));

        // Without centroCusto the report answers 400 with a message that fields were not given.
        mockMvc.perform(get("/api/movimentacao/report").param("entidade", "1").param("exercicio", "2024")
                        .param("item", "1").param("tipo", "SAIDA").param("exportType", "csv"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Campos não informados."));
    }

    @Test
    void theReportWithoutTipoKeepsEveryMovement() throws Exception {
        // With no tipo, the entry's 600,00 reappears next to the exit rows.
        mockMvc.perform(get("/api/movimentacao/report").param("entidade", "1").param("exercicio", "2024")
                        .param("centroCusto", "1").param("item", "1").param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("600,00")))
                .andExpect(content().string(containsString("10/03/2024")));
    }
}
