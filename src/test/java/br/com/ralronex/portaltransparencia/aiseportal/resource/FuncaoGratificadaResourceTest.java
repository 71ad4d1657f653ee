/*
 * Calls the bonus-position listing for entity 1 and year 2024, with both passed as headers, and
 * checks the page content one field at a time against the seeded rows.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class FuncaoGratificadaResourceTest extends PortalTest {

    @Test
    void listsTheBonusPositionsWithVacanciesAndValues() throws Exception {
        // Hamcrest contains checks order as well as count, so each line pins the same two
        // positions in the same order: vacancies 3 and 2, occupied 1 and 0, values 800 and 600.
        mockMvc.perform(get("/api/funcao-gratificada").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].descricao", contains("CHEFE DE DIVISAO", "COORDENADOR PEDAGOGICO")))
                .andExpect(jsonPath("$.content[*].vagas", contains(3, 2)))
                .andExpect(jsonPath("$.content[*].ocupadas", contains(1, 0)))
                .andExpect(jsonPath("$.content[*].valor", contains(800, 600)));
    }
}
