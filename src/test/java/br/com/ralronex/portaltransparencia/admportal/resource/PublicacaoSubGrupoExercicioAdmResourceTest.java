/*
 * Exercises the admin subgroup endpoints with basic auth. The tests read one subgroup by id, ask
 * for the highest ordem within a group of an entity and year, and copy the previous year's
 * subgroups into a new year. The import test posts first and searches only afterwards, because the
 * search reads the rows the import created.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PublicacaoSubGrupoExercicioAdmResourceTest extends PortalTest {

    @Test
    void readsASubgroupAndTheHighestOrderOfItsGroup() throws Exception {
        // Subgroup 2 must come back with its period kind and its report label resolved to
        // descriptions rather than bare codes. The next request expects 2 as the highest ordem of
        // its group.
        mockMvc.perform(get("/admin/publicacoes-sub-grupos/2").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.tipoPeriodo.descricao").value("Bimestral"))
                .andExpect(jsonPath("$.subGrupoRelatorio.valor").value("Relatorio Resumido da Execucao Orcamentaria"));

        // group 1 of entity 1 / 2024 holds subgroups 1 (ordem 1) and 2 (ordem 2)
        mockMvc.perform(get("/admin/publicacoes-sub-grupos/max-ordem").param("entidade", "1").param("exercicio", "2024")
                        .param("grupo", "1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").value(2));
    }

    @Test
    void importsTheSubgroupsOfTheYearBefore() throws Exception {
        // Importing into 2025 takes its subgroups from 2024, the year before. The endpoint answers
        // 201 Created, not 200.
        mockMvc.perform(post("/admin/publicacoes-sub-grupos/import-from-last-exercicio").param("entidade", "1").param("exercicio", "2025")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isCreated());
        // The search parameter joins field==value clauses with a semicolon. Exactly three rows are
        // expected, and their labels are matched in any order, so the listing's sort does not
        // affect this check.
        mockMvc.perform(get("/admin/publicacoes-sub-grupos").param("search", "entidade==1;exercicio==2025").with(httpBasic("admin", "admin")))
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].subGrupoRelatorio.valor", containsInAnyOrder("Relatorio de Gestao Fiscal",
                        "Relatorio Resumido da Execucao Orcamentaria", "Termos e contratos")));
    }
}
