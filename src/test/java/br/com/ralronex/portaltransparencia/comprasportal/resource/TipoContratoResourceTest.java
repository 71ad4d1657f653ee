/*
 * Checks the contract types offered to entity 1 by looking them up by sigla.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TipoContratoResourceTest extends PortalTest {

    @Test
    void listsTheStandardContractTypesForAnEntityOutsideMatoGrosso() throws Exception {
        // There are no query parameters, so only the headers select the entity. The list must
        // include PS and CP with their descriptions.
        mockMvc.perform(get("/api/tipos-contratos").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.sigla == 'PS')].descricao", hasItem("Prestação de Serviços")))
                .andExpect(jsonPath("$[?(@.sigla == 'CP')].descricao", hasItem("Compras")));
    }
}
