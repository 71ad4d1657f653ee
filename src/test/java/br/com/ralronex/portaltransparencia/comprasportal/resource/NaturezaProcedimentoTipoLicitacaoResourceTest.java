/*
 * Checks that the procedure natures come back as one flat list of five pairings of bid type and
 * nature.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class NaturezaProcedimentoTipoLicitacaoResourceTest extends PortalTest {

    @Test
    void listsTheProcedureNaturesOfEachBidType() throws Exception {
        // Each JSONPath filter returns an array, so hasItem only needs one match: type 3 must
        // carry the price-registration nature and type 8 the normal one.
        mockMvc.perform(get("/api/naturezasprocedimento").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(5)))
                .andExpect(jsonPath("$[?(@.tipoLicitacao == 3)].naturezaProcedimentoDescricao", hasItem("Registro de Preços")))
                .andExpect(jsonPath("$[?(@.tipoLicitacao == 8)].naturezaProcedimentoDescricao", hasItem("Normal")));
    }
}
