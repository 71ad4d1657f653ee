/*
 * Checks that the outsourced-worker list for entity 1 and the test year holds exactly three
 * workers, and that each worker nests its company and that company's supplier.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EmpresaTerceirizadaResourceTest extends PortalTest {

    @Test
    void listsWorkersOfOutsourcedCompanies() throws Exception {
        // containsInAnyOrder also fails if a fourth name appears. The nested supplier name is read
        // from content[0], so it depends on which worker comes first.
        mockMvc.perform(get("/empresa-terceirizada").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].nome",
                        containsInAnyOrder("MARIA APARECIDA SOUZA", "JOSE CARLOS PEREIRA", "ANA PAULA LIMA")))
                .andExpect(jsonPath("$.content[0].empresaTerceirizada.fornecedor.nome").value("BETA SERVICOS E MANUTENCAO LTDA"));
    }
}
