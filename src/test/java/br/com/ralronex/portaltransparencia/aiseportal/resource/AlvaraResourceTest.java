/*
 * Checks the operating-licence listing of an entity by year and its CSV report. The listing takes
 * entity and year as headers, while the report takes entity as a query parameter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AlvaraResourceTest extends PortalTest {

    /**
     * The CSV separates its fields with semicolons, as the line of corporate name, trade name and
     * tax number below shows.
     */
    @Test
    void listsTheOperatingLicencesOfTheEntity() throws Exception {
        // Entries are picked by their pessoa field through JSONPath filters, so these checks do
        // not depend on list order. A filter always yields a list, which is why each one is
        // matched with a single-element contains. The 2025 listing below must hold exactly one
        // licence number.
        mockMvc.perform(get("/api/alvara").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[?(@.pessoa == 21)].numeroAlvara", contains("ALV-2024-001")))
                .andExpect(jsonPath("$.content[?(@.pessoa == 21)].nomeFantasia", contains("PADARIA BOM PAO")))
                .andExpect(jsonPath("$.content[?(@.pessoa == 21)].areaUtilizada", contains(120.50)))
                .andExpect(jsonPath("$.content[?(@.pessoa == 22)].dataValidade", contains("2025-06-30")));

        // those valid into the year asked
        mockMvc.perform(get("/api/alvara").header("entidade", 1).header("exercicio", 2025))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].numeroAlvara", contains("ALV-2024-002")));

        // the report's year comes from the query string, where it is optional: every licence of the entity
        mockMvc.perform(get("/api/alvara/report").param("entidade", "1").param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("CONSTRUTORA EXEMPLO LTDA;CONSTRUTORA EXEMPLO;12345678000190")))
                .andExpect(content().string(containsString("MERCADO CENTRAL LTDA")))
                .andExpect(content().string(containsString("PADARIA BOM PAO LTDA")));
    }
}
