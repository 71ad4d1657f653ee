/*
 * Drives the admin agreement endpoints through the inherited mockMvc, sending HTTP Basic
 * credentials for the admin user on every request. The listing test filters by entity and exercise
 * and checks the row count, both objects and one row's linked file. The deletion test removes the
 * attachment of an agreement that has none and expects the agreement back unchanged.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AcordoSemRecursoAdmResourceTest extends PortalTest {

    @Test
    void listsTheAgreementsOfTheEntityAndExercise() throws Exception {
        // Entity 1 and exercise 2024 go as query parameters. A totalElements of 2 with both
        // objects in any order shows the filter returns exactly those rows, and the JSONPath
        // filter on id 1 reads that agreement's attachment id.
        mockMvc.perform(get("/admin/acordos-sem-recurso/entidade").param("entidade", "1").param("exercicio", "2024")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].objeto", containsInAnyOrder(
                        "Cooperacao tecnica para capacitacao de servidores", "Cessao de uso de espaco publico para evento")))
                .andExpect(jsonPath("$.content[?(@.id == 1)].arquivo.id").value(902));
    }

    @Test
    void removingTheAttachmentOfAnAgreementWithoutOneKeepsTheAgreement() throws Exception {
        // Agreement 3 has no attachment, yet the delete must still answer 200 with the agreement's
        // id and object, so removing an absent file is not treated as an error.
        mockMvc.perform(delete("/admin/acordos-sem-recurso/3/arquivo").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(3))
                .andExpect(jsonPath("$.objeto").value("Intercambio de informacoes"));
    }
}
