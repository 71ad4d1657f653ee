/*
 * Checks that one subsidy of entity 1 reads consistently across four endpoints: the paged list,
 * the detail, the released payments and the payroll. Entity and fiscal year travel as headers,
 * while the subsidy number, its year and the type are query parameters. The figures pinned here
 * come from the test data, so changing that data means changing these values.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class SubvencaoResourceTest extends PortalTest {

    @Test
    void subsidiesAreListedAndDetailedWithReleasedValuesAndPayroll() throws Exception {
        // The list is paged, so the subsidy is picked out of $.content by its id. A JsonPath
        // filter always yields an array, which is why contains is used here instead of value.
        mockMvc.perform(get("/api/subvencoes").header("entidade", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.subvencaoId == 1)].saldo", contains(84000.0)));

        // The detail needs the subsidy number, its year and a type. The list call above needs only
        // the entity header.
        mockMvc.perform(get("/api/subvencoes/detalhe").header("entidade", 1).header("exercicio", 2024)
                        .param("subvencao", "1").param("anoSubvencao", "2024").param("tipo", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nomeBeneficiario").value("ASSOCIACAO DE PAIS E AMIGOS DOS EXCEPCIONAIS - APAE"))
                .andExpect(jsonPath("$.valorPrevisto").value(96000.0))
                .andExpect(jsonPath("$.valorLiberado").value(24000.0));

        // A single released payment is expected, and its 24000 is the same amount the detail
        // reports as valorLiberado.
        mockMvc.perform(get("/api/subvencoes/valores-liberados").header("entidade", 1).header("exercicio", 2024)
                        .param("subvencao", "1").param("anoSubvencao", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].valorPago").value(24000.0));

        // Two payroll rows are expected, and the assertions read them by position. A change in the
        // row order of this endpoint breaks the test.
        mockMvc.perform(get("/api/subvencoes/remuneracoes").header("entidade", 1).header("exercicio", 2024)
                        .param("subvencao", "1").param("anoSubvencao", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].valorTotal").value(35000.0))
                .andExpect(jsonPath("$[1].funcao").value("PSICOLOGO"));
    }
}
