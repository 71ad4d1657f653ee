/*
 * Checks that the default mode lists the agreement situation types from the database as a plain
 * array of three, with the first and last entries pinned by position.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class TipoSituacaoConvenioSustentacaoResourceTest extends PortalTest {

    @Test
    void defaultModeListsTheSituationTypesOfTheDatabase() throws Exception {
        // No entity or year header is sent, so the endpoint must answer without them. The
        // positional checks depend on the order the query returns.
        mockMvc.perform(get("/api/tipos-situacao-convenio"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].codigoTipoSituacao").value(1))
                .andExpect(jsonPath("$[0].descricaoTipoSituacao").value("EM EXECUCAO"))
                .andExpect(jsonPath("$[2].descricaoTipoSituacao").value("CANCELADO"));
    }
}
