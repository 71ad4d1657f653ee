/*
 * Covers the municipal emenda views: a paged list, its totals, one emenda's detail with authors,
 * dotacoes and documents, and one emenda's movements. Every call passes entity and year as query
 * parameters. List rows are located by id with JsonPath filters, and nested arrays are checked
 * only at their first element.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EmendaParlamentarContabilidadeResourceTest extends PortalTest {

    private static final String BASE = "/api/emendas-parlamentares/contabilidade";

    @Test
    void municipalEmendasAreListedTotalledAndDetailed() throws Exception {
        // Emenda 2 has an added dotacao (3000.00 / 2500.00) and a reduced one (500.00 / 0.00).
        mockMvc.perform(get(BASE + "/municipais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.id == 1)].valorPrevisto", contains(5000.0)))
                .andExpect(jsonPath("$.content[?(@.id == 2)].valorPrevisto", contains(2500.0)))
                .andExpect(jsonPath("$.content[?(@.id == 2)].autores", contains("ANA PAULA LIMA")));

        // valorPrevisto sums both rows, 5000.00 + 2500.00 = 7500.00. valorRepassado is 6500.00,
        // the same total the municipal PDF report prints.
        mockMvc.perform(get(BASE + "/municipais/totalizadores").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorPrevisto").value(7500.0))
                .andExpect(jsonPath("$.valorRepassado").value(6500.0));

        // The emenda id is a path segment here, while entity and year remain query parameters.
        mockMvc.perform(get(BASE + "/1").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.esfera").value("M"))
                .andExpect(jsonPath("$.autores[0].nome").value("JOSE CARLOS PEREIRA"))
                .andExpect(jsonPath("$.dotacoes[0].fonteRecurso.codigo").value("1600"))
                .andExpect(jsonPath("$.documentos[0].id").value(9204))
                .andExpect(jsonPath("$.documentos[0].nome").value("plano-de-trabalho-emenda-1.pdf"));

        // The movements of emenda 1 come back as a page, and its first row carries the 4000.00
        // document.
        mockMvc.perform(get(BASE + "/movimentacao/1").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].numeroDocumento").value("3/2024"))
                .andExpect(jsonPath("$.content[0].valor").value(4000.0));
    }
}
