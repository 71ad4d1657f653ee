/*
 * Checks the organogram list per entity. Entity 1 has the prefeitura's chart with its file name
 * and a nested file id, and entity 2's list must not include that chart.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PortalOrganogramaResourceTest extends PortalTest {

    @Test
    void listsTheOrganogramOfTheEntityWithItsFile() throws Exception {
        // $[0] pins entity 1's first row. The file is a nested object, so its id is read as
        // arquivo.id.
        mockMvc.perform(get("/api/organograma").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].descricao").value("Organograma da Prefeitura"))
                .andExpect(jsonPath("$[0].nomeArquivo").value("organograma-2024.pdf"))
                .andExpect(jsonPath("$[0].arquivo.id").value(905));

        // For entity 2 the test only rules out the prefeitura's chart, so it passes whether that
        // list is empty or holds rows of its own.
        mockMvc.perform(get("/api/organograma").param("entidade", "2"))
                .andExpect(status().isOk())
                // the admin tests may add the Câmara's own chart
                .andExpect(jsonPath("$[*].descricao", not(hasItem("Organograma da Prefeitura"))));
    }
}
