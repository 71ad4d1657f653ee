/*
 * Checks that GET /api/conselhos/2024 lists the councils in office that year in a fixed order,
 * with the first council's members and its meeting minutes files also in order.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ConselhoResourceTest extends PortalTest {

    @Test
    void listsTheCouncilsInOfficeInTheYearWithMembersAndMeetings() throws Exception {
        // contains demands exact count and order: two councils, two members, and two minute files,
        // the one of 2024-03-05 before the one of 2024-04-02.
        mockMvc.perform(get("/api/conselhos/2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].nome", contains("CONSELHO MUNICIPAL DE SAUDE", "CONSELHO GESTOR DA UNIDADE CENTRAL")))
                .andExpect(jsonPath("$[0].conselheiros[*].nome", contains("ANA MARIA SILVA", "JOAO CONTRIBUINTE")))
                .andExpect(jsonPath("$[0].reunioes[*].arquivo",
                        contains("ata-reuniao-2024-03-05.pdf", "ata-reuniao-2024-04-02.pdf")));
    }
}
