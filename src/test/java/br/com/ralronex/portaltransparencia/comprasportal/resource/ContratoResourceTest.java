/*
 * Checks the contract endpoint over MockMvc against the data of PortalTest. One request picks
 * contract 1 of entity 1 by its query keys. A second request adds idContrato and must reach the
 * same contract, so either way of addressing it gives one result.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ContratoResourceTest extends PortalTest {

    @Test
    void detailsContract15WithItsAddendumAndItems() throws Exception {
        // The two items of 500 add up to the contracted 1000. The addendum's 250 comes back as its
        // own field, valorAditivo, and is not part of valorContratado.
        mockMvc.perform(get("/api/contratos?entidade=1&exercicio=2024&contrato=1&tipoAto=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.numeroContrato").value(15))
                .andExpect(jsonPath("$.valorContratado").value(1000.00))
                .andExpect(jsonPath("$.valorAditivo").value(250.00))
                .andExpect(jsonPath("$.numeroLicitacao").value(12))
                .andExpect(jsonPath("$.itens", hasSize(2)))
                .andExpect(jsonPath("$.itens[0].valor").value(500.00))
                .andExpect(jsonPath("$.itens[1].valor").value(500.00));
    }

    @Test
    void findsTheContractByItsIdContrato() throws Exception {
        // Adding idContrato=1001 to the same keys still yields contract 15 with its 250 addendum.
        mockMvc.perform(get("/api/contratos?entidade=1&exercicio=2024&contrato=1&tipoAto=1&idContrato=1001").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.numeroContrato").value(15))
                .andExpect(jsonPath("$.valorAditivo").value(250.00));
    }
}
