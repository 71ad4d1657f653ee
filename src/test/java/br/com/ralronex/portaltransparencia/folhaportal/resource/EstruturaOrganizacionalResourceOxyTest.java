/*
 * Checks the workplace list of entity 1, with a count of servants for each workplace, and the list
 * of servants of workplace 10. The workplaces are ordered by description and the servants by
 * registration number.
 */
package br.com.ralronex.portaltransparencia.folhaportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EstruturaOrganizacionalResourceOxyTest extends PortalTest {

    @Test
    void listsTheWorkplacesWithTheirStaffAndTheServantsOfOne() throws Exception {
        // The counts are read by position, so they depend on the alphabetical order checked just
        // above.
        mockMvc.perform(get("/api/estrutura-organizacional/lotacoes").header("entidade", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].descricao",
                        contains("SECRETARIA DE ADMINISTRACAO", "SECRETARIA DE EDUCACAO", "SECRETARIA DE SAUDE")))
                .andExpect(jsonPath("$.content[0].quantidadeServidores").value(4))
                .andExpect(jsonPath("$.content[1].quantidadeServidores").value(1));

        // The workplace id goes in the path, and the answer is a plain array rather than a page.
        mockMvc.perform(get("/api/estrutura-organizacional/lotacoes/10/servidores").header("entidade", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].matricula", contains(1001, 1003, 1008, 1010)))
                .andExpect(jsonPath("$[1].cargo").value("DIRETOR DE DEPARTAMENTO"));
    }
}
