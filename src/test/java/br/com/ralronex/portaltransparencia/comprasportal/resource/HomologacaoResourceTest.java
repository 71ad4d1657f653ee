/*
 * Checks that the homologations of bid 12, of type 3, come back as a plain JSON array in the
 * asserted order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class HomologacaoResourceTest extends PortalTest {

    @Test
    void listsBothHomologationsOfPregao12() throws Exception {
        // The two amounts, 1000 and 250, sum to the 1250 that LicitacaoResourceTest expects as
        // totalVencido for the same bid. Only the first row is checked for its file count.
        mockMvc.perform(get("/api/homologacoes?entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].valorHomologado").value(1000.00))
                .andExpect(jsonPath("$[1].valorHomologado").value(250.00))
                .andExpect(jsonPath("$[0].quantidadeArquivos").value(1));
    }
}
