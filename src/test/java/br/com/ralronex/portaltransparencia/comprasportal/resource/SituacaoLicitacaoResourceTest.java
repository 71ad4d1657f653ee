/*
 * Checks that the situations endpoint returns a plain array of cancellation type codes.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class SituacaoLicitacaoResourceTest extends PortalTest {

    @Test
    void listsTheDistinctCancellationTypes() throws Exception {
        // hasItem only asserts that R is among the codes. Neither duplicates nor order are
        // checked.
        mockMvc.perform(get("/api/situacoesLicitacao").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasItem("R")));
    }
}
