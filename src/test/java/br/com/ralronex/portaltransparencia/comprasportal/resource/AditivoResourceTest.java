/*
 * Lists the contract addenda of entity 1 for 2024 and checks the two seeded addenda by contract
 * number, so the checks do not depend on the order of the array.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AditivoResourceTest extends PortalTest {

    @Test
    void listsTheAddendaOfContracts15And16() throws Exception {
        // Each filter returns a one-element list, hence contains. Contract 15 has a value-and-term
        // addendum of 250.00, and contract 16 has a term-only addendum with value 0.00.
        mockMvc.perform(get("/api/aditivos?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[?(@.numeroContrato == 15)].valorAditivo", contains(250.00)))
                .andExpect(jsonPath("$[?(@.numeroContrato == 15)].tipoAditivoDescricao", contains("Valor e prazo")))
                .andExpect(jsonPath("$[?(@.numeroContrato == 16)].valorAditivo", contains(0.00)))
                .andExpect(jsonPath("$[?(@.numeroContrato == 16)].tipoAditivoDescricao", contains("Prazo")));
    }
}
