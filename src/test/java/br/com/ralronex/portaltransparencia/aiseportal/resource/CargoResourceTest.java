/*
 * Checks the database-mode position listing with its vacancies and salary.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CargoResourceTest extends PortalTest {

    @Test
    void listsThePositionsWithVacanciesAndSalary() throws Exception {
        // Positions 100 and 200 come in that order, each with its total and filled vacancies and
        // its salary. Every assertion here is positional, so any change in sort order breaks the
        // test.
        mockMvc.perform(get("/api/cargos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].cargo", contains(100, 200)))
                .andExpect(jsonPath("$.content[*].descricao", contains("AUXILIAR ADMINISTRATIVO", "PROFESSOR")))
                .andExpect(jsonPath("$.content[*].vagasTotal", contains(10, 20)))
                .andExpect(jsonPath("$.content[*].vagasOcupadas", contains(2, 1)))
                .andExpect(jsonPath("$.content[*].valor", contains(2100.00, 3500.00)));
    }
}
