/*
 * Checks the allowance listing, its per-servant payment detail, and the refusal of a report for an
 * entity that does not exist.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AjudaCustoResourceTest extends PortalTest {

    @Test
    void listsTheServantsWithAllowancesAndTheirPayments() throws Exception {
        // The listing shows servants 1001 and 1003 in that order, with the second one's position
        // description resolved.
        mockMvc.perform(get("/api/ajuda-custo").header("entidade", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].matricula", contains(1001, 1003)))
                .andExpect(jsonPath("$.content[1].cargoDescricao").value("DIRETOR DE DEPARTAMENTO"));

        // The detail takes the matricula as a query parameter and returns a single payment on one
        // page: month 12, value 250, with its event description.
        mockMvc.perform(get("/api/ajuda-custo/detalhe").header("entidade", 1).param("matricula", "1001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].mesCompetencia").value(12))
                .andExpect(jsonPath("$.content[0].valor").value(250.00))
                .andExpect(jsonPath("$.content[0].eventoDescricao").value("AJUDA DE CUSTO"));
    }

    @Test
    void refusesTheReportOfAnUnknownEntity() throws Exception {
        // Entity 99 is unknown, so the CSV report request must answer 400 Bad Request.
        mockMvc.perform(get("/api/ajuda-custo/report").param("entidade", "99").param("exportType", "csv"))
                .andExpect(status().isBadRequest());
    }
}
