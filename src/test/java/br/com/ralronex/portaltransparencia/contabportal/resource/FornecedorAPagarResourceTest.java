/*
 * Checks the suppliers-to-pay list, its totals and its CSV export, all for entity 1 and the test
 * year. List rows are found by supplier id. The expected CSV line shows every amount that leads to
 * the payable figure.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class FornecedorAPagarResourceTest extends PortalTest {

    @Test
    void suppliersAreListedTotalledAndExportedWithWhatIsStillPayable() throws Exception {
        // ALFA: 1000.00 committed, 100.00 cancelled, 570.00 paid and 45.00 withheld leave 285.00 payable.
        mockMvc.perform(get("/fornecedorapagar/lista").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[?(@.id == 101)].apagar", contains(285.0)))
                .andExpect(jsonPath("$.content[?(@.id == 102)].apagar", contains(2400.0)));

        // apagar 7285.00 equals 10700.00 − 100.00 − 3270.00 − 45.00.
        mockMvc.perform(get("/fornecedorapagar/totais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.empenhado").value(10700.0))
                .andExpect(jsonPath("$.pago").value(3270.0))
                .andExpect(jsonPath("$.apagar").value(7285.0));

        // The 900,00 column lies between the cancelled and withheld amounts and equals 1.000,00 −
        // 100,00. The payable 285,00 closes the row.
        mockMvc.perform(get("/fornecedorapagar/report").param("entidade", "1").param("exercicio", "2024").param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString(
                        "ALFA COMERCIO DE MATERIAIS LTDA;11222333000181;1.000,00;100,00;900,00;45,00;570,00;285,00")));
    }
}
