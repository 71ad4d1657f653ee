/*
 * Checks the bid-type list by looking up entries by id.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TipoLicitacaoResourceTest extends PortalTest {

    @Test
    void listsTheBidTypes() throws Exception {
        // Id 3 is the PREGAO type that the other tests pass as tipoLicitacao=3. Id 1 must be
        // CONCORRENCIA.
        mockMvc.perform(get("/api/tiposLicitacao").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.id == 3)].descricao", hasItem("PREGAO")))
                .andExpect(jsonPath("$[?(@.id == 1)].descricao", hasItem("CONCORRENCIA")));
    }
}
