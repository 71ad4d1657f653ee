/*
 * Checks the agreements-without-resources API end to end through the inherited mockMvc. The first
 * call is a listing filtered by entity and year, and the second is a single record fetched by id.
 * The listing must report exactly two elements, so any row from another entity or year makes the
 * count fail.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AcordoSemRecursoResourceTest extends PortalTest {

    @Test
    void agreementsOfTheEntityAreListedAndShown() throws Exception {
        // Entity 1 / 2024 has agreements 1 and 2; entity 2's agreement 3 stays out.
        mockMvc.perform(get("/api/acordos-sem-recurso").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.id == 2)].nomeFornecedor", contains("ASSOCIACAO COMERCIAL DE PORTO VELHO")))
                .andExpect(jsonPath("$.content[?(@.id == 2)].situacao", contains("Encerrado")));

        // The detail call takes the id as a path segment, not as query parameters. The attached
        // file's name is read through the nested arquivo.eloArquivo object, so a change to that
        // nesting breaks this check.
        mockMvc.perform(get("/api/acordos-sem-recurso/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.numero").value(1))
                .andExpect(jsonPath("$.tipo").value("Cooperacao tecnica"))
                .andExpect(jsonPath("$.arquivo.eloArquivo.nome").value("acordo-001-2024.pdf"));
    }
}
