/*
 * Checks the detail of appeal number 1 of bid 12, of type 3, for entity 1.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class RecursoResourceTest extends PortalTest {

    @Test
    void detailsTheAppealOfPregao12() throws Exception {
        // numero picks the appeal within the bid. Its situation and type come back as text and its
        // protocol as the number 55.
        mockMvc.perform(get("/api/recursos/detalhes?entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12&numero=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.situacao").value("Indeferido"))
                .andExpect(jsonPath("$.tipo").value("Recurso administrativo"))
                .andExpect(jsonPath("$.numeroProtocolo").value(55));
    }
}
