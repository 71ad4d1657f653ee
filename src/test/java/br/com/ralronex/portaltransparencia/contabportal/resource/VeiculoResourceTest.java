/*
 * Checks the vehicle endpoints of entity 1 for 2024: the paged register, the expense totals of one
 * vehicle and its fuel records. The figures of these calls are tied together through the test
 * data.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class VeiculoResourceTest extends PortalTest {

    @Test
    void listsTheVehiclesAndTotalsTheirExpensesOfTheYear() throws Exception {
        // Vehicle 2 is found by its id rather than by position, so its plate and cost centre don't
        // depend on page order.
        mockMvc.perform(get("/api/veiculos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.veiculo == 2)].placa", contains("OHB5678")))
                .andExpect(jsonPath("$.content[?(@.veiculo == 2)].centroCusto", contains("SECRETARIA DE SAUDE")));

        // vehicle 1: fuel 220 + maintenance 350 + tyres 1600; vehicle 2: fuel 360 + battery 650 + parts 120
        mockMvc.perform(get("/api/veiculos/gastos").header("entidade", 1).header("exercicio", 2024).param("veiculo", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].valorTotal", contains(2170.0)))
                .andExpect(jsonPath("$[0].valorPneu").value(1600.0));

        // Vehicle 1 has one fuel invoice of 220. This is the same 220 counted as fuel in the total
        // above: 220 + 350 + 1600 = 2170.
        mockMvc.perform(get("/api/veiculos/abastecimento").header("entidade", 1).header("exercicio", 2024).param("veiculo", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].documento", contains("NF 1001")))
                .andExpect(jsonPath("$[0].valorTotal").value(220.0));
    }
}
