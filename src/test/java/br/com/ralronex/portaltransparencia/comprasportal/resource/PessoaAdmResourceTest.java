/*
 * Checks the sanctioned-supplier list of entity 1, picking rows by pessoa rather than by position.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PessoaAdmResourceTest extends PortalTest {

    @Test
    void listsTheSanctionedSuppliersOfEntity1() throws Exception {
        // Each filter yields an array, so one matching row is enough for hasItem. Pessoa 104 must
        // be declared unfit, 103 must have the asserted ISO end date for its suspension, and 105
        // must be a warning.
        mockMvc.perform(get("/api/pessoaadm?entidade=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.pessoa == 104)].situacaoDescricao", hasItem("Declarada inidônea")))
                .andExpect(jsonPath("$.content[?(@.pessoa == 103)].dataFinSuspensao", hasItem("2026-05-31")))
                .andExpect(jsonPath("$.content[?(@.pessoa == 105)].tipoDescricao", hasItem("Advertência")));
    }
}
