/*
 * Checks the revenue-waiver endpoints: details filtered by tax type, with and without a year; the
 * operation types on offer; and the waiver list with realized values per law. Details take entity
 * and year as headers, while the list takes them as query parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class RenunciaReceitaResourceTest extends PortalTest {

    /**
     * IPTU yields two detail rows under revenue 1112500100, ordered so the 50.00 deduction comes
     * before the 20.00 waiver. The type list must give ids 2, 3, 4 and 99 exactly, in that order.
     */
    @Test
    void detailsRevenueWaiversOfTheTaxType() throws Exception {
        mockMvc.perform(get("/api/contab/renuncia-receitas/detalhes").header("entidade", 1).header("exercicio", 2024)
                        .param("descTipoTributo", "IPTU"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].receita").value("1112500100"))
                .andExpect(jsonPath("$.content[0].descTipoOperacaoReceita").value("DEDUCAO DA RECEITA"))
                .andExpect(jsonPath("$.content[0].valor").value(50.00))
                .andExpect(jsonPath("$.content[1].descTipoOperacaoReceita").value("RENUNCIA DE RECEITA"))
                .andExpect(jsonPath("$.content[1].valor").value(20.00));

        // operation type 1 (updated forecast) is never offered
        mockMvc.perform(get("/api/contab/renuncia-receitas/tipoOperacaoReceita"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(2, 3, 4, 99)));
    }

    @Test
    void detailsWithoutExercicioTakeEachRowsYearForTheRevenuePrefix() throws Exception {
        // Without the exercicio header the same two IPTU rows are still found, so the year is not
        // needed to match them.
        mockMvc.perform(get("/api/contab/renuncia-receitas/detalhes").header("entidade", 1).param("descTipoTributo", "IPTU"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2));
    }

    /**
     * The IPTU exemption realizes 150 + 50 = 200.00 against a 100.00 forecast, and the ISS
     * remission realizes 80.00. Rows are checked by index, IPTU first, and their law ids must read
     * 5 then 6.
     */
    @Test
    void listsRevenueWaiversWithWhatTheTaxServiceCancelled() throws Exception {
        // IPTU exemption (modality 70): 150 + 50 exempted in 2024; ISS remission (modality 20): 80
        mockMvc.perform(get("/api/contab/renuncia-receitas").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].valorPrevisto").value(100.00))
                .andExpect(jsonPath("$.content[0].valorRealizado").value(200.00))
                .andExpect(jsonPath("$.content[1].descTipoModalidade").value("Remissão"))
                .andExpect(jsonPath("$.content[1].valorRealizado").value(80.00))
                .andExpect(jsonPath("$.content[*].idleis_atos", contains(5, 6)));
    }
}
