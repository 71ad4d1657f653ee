/*
 * Checks the public hearings API: a paged listing filtered by entity and year, then the file list
 * of one hearing.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AudienciasPublicasResourceTest extends PortalTest {

    @Test
    void listsPublicHearingsAndTheirFiles() throws Exception {
        // Hearings 1 and 2 are matched by id through filter expressions, so their position on the
        // page does not matter. Each filter must match exactly one row for contains to pass.
        mockMvc.perform(get("/api/audiencias-publicas").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.id == 1)].descNatureza", contains("ORCAMENTARIA")))
                .andExpect(jsonPath("$.content[?(@.id == 1)].local", contains("CAMARA MUNICIPAL")))
                .andExpect(jsonPath("$.content[?(@.id == 2)].descNatureza", contains("METAS FISCAIS")));

        // The file list takes the hearing id together with entity and year. It returns a bare
        // array, not a page, and its two file names may come in any order.
        mockMvc.perform(get("/api/audiencias-publicas/arquivos").param("id", "1").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].nomeArquivo", containsInAnyOrder("ata-audiencia-loa.pdf", "apresentacao-loa.pdf")));
    }
}
