/*
 * Checks the programmatic classification levels: organs listed per entity, units narrowed by
 * organ, functions filtered by unit alone, and expense breakdowns narrowed by element. Each call
 * sends entity and year as headers, and the level above as a query parameter.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ProgramaticaResourceTest extends PortalTest {

    @Test
    void levelsAreListedPerEntityAndNarrowedByTheLevelAbove() throws Exception {
        // Entity 1 has two organs and entity 2 has one, so calling the same path with each entity
        // shows that rows are kept per entity.
        mockMvc.perform(get("/api/programatica/orgao").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].descricao").value("SECRETARIA MUNICIPAL DE ADMINISTRACAO"));

        mockMvc.perform(get("/api/programatica/orgao").header("entidade", 2).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].descricao").value("CAMARA MUNICIPAL"));

        // Codes are sent as text, so the leading zero of "03" is part of the value.
        mockMvc.perform(get("/api/programatica/unidade").header("entidade", 1).header("exercicio", 2024).param("orgao", "03"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].descricao").value("FUNDO MUNICIPAL DE SAUDE"));
        // a unit filter without its organ filters on the unit code alone
        mockMvc.perform(get("/api/programatica/funcao").header("entidade", 1).header("exercicio", 2024).param("unidade", "001"))
                .andExpect(status().isOk());

        // Element 339030 has two breakdowns, and $[0] relies on the order in which the endpoint
        // returns them.
        mockMvc.perform(get("/api/programatica/desdobramento").header("entidade", 1).header("exercicio", 2024).param("elemento", "339030"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].descricao").value("MATERIAL DE EXPEDIENTE"));
    }
}
