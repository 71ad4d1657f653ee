/*
 * Checks one Oxy-mode works endpoint: the spreadsheets of a service order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Public works of the Oxy mode, read from the purchases service (its stand-in: stubs/data/compras.json).
 */
class ObraOxyTest extends OxyTest {

    @Test
    void theSpreadsheetsOfWork10CarryTheNamesOfTheirKinds() throws Exception {
        // Entity, work year and service order id all go in the query string. The two spreadsheets
        // must come in order, each with its kind's name instead of a code and its total value.
        mockMvc.perform(get("/api/obras/planilhas?entidade=1&exercicioObra=2024&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].tipoPlanilha", contains("Planilha orçamentária base", "Planilha de medição")))
                .andExpect(jsonPath("$[*].valorTotal", contains(500000.0, 150000.0)));
    }
}
