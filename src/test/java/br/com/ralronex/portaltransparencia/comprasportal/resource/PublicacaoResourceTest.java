/*
 * Checks that the publications of entity 1 come back nested: groups, each holding a list of
 * subgroups, each holding its publications.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PublicacaoResourceTest extends PortalTest {

    @Test
    void groupsThePublicationsOfEntity1By2024() throws Exception {
        // There are two groups, and the first has two subgroups. Their first publications are a
        // stored file (idArquivo 903) and an external link. The second group's first subgroup is
        // checked only by its name.
        mockMvc.perform(get("/api/publicacoes?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].valor").value("Relatorios da LRF"))
                .andExpect(jsonPath("$[0].list", hasSize(2)))
                .andExpect(jsonPath("$[0].list[0].publicacoes[0].idArquivo").value(903))
                .andExpect(jsonPath("$[0].list[1].publicacoes[0].link").value("https://www.exemplo.gov.br/rreo-1-2024.pdf"))
                .andExpect(jsonPath("$[1].list[0].subGrupoRelatorio.valor").value("Termos e contratos"));
    }
}
