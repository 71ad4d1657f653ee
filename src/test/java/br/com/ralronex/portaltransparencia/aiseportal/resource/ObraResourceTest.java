/*
 * Checks the public-works endpoints: the paged list for a session year, the lookup of one work by
 * its own year and order number, and the lists of measurements, spreadsheets, files and
 * commitments keyed by entity, exercicioObra and idOrdemServico. The list takes entidade and
 * exercicio as headers, and the other calls take everything in the query string. JSONPath filters
 * on ordemServico or numeroEmpenho pick single rows, so those checks do not depend on the order of
 * the response.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ObraResourceTest extends PortalTest {

    @Test
    void listsThePublicWorksWithContractAndProgress() throws Exception {
        // A filter returns a list even when only one row matches, so each single value is wrapped
        // in contains. Work 10 has a contract of 480000.00, an amendment of 20000.00 and 55%
        // progress, and work 11 is halted with its reason.
        mockMvc.perform(get("/api/obras").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].descricao", contains("PAVIMENTACAO DA RUA DAS FLORES")))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].valorContrato", contains(480000.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].valorAditivo", contains(20000.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].percentual", contains(55.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 11)].situacao", contains("Paralisada")))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 11)].acompMotivo", contains("Falta de material")));
    }

    @Test
    void aWorkIsFoundByItsOwnYearWithItsMeasurementsAndSpreadsheets() throws Exception {
        // idOrdemServico 1 numbers a work of 2023 and one of 2024; exercicio is the session's year
        mockMvc.perform(get("/api/obras?entidade=1&exercicio=2024&exercicioObra=2023&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.descricao").value("CONSTRUCAO DA PRACA CENTRAL"));
        // Apart from the entity, measurements take only exercicioObra and idOrdemServico. The 2023
        // work has a single measurement at 100%.
        mockMvc.perform(get("/api/obras/medicoes?entidade=1&exercicioObra=2023&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].percentual", contains(100.00)));
        // Switching exercicioObra to 2024 with the same order number selects the other work, whose
        // two spreadsheets come back as 500000.00 and then 150000.00.
        mockMvc.perform(get("/api/obras/planilhas?entidade=1&exercicioObra=2024&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].valorTotal", contains(500000.00, 150000.00)));
        // Only the number of order files is checked, which is three, and not what they contain.
        mockMvc.perform(get("/api/obras/ordens-arquivos?entidade=1&exercicioObra=2024&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3));
    }

    @Test
    void listsTheCommitmentsOfWork10() throws Exception {
        // containsInAnyOrder accepts the two commitments in either order, so the later checks
        // filter on numeroEmpenho instead of using indexes. Commitment 1 has 100.00 cancelled and
        // commitment 2 is worth 2500.00.
        mockMvc.perform(get("/api/obras/empenhos?entidade=1&exercicioObra=2024&idOrdemServico=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].numeroEmpenho", containsInAnyOrder(1, 2)))
                .andExpect(jsonPath("$[?(@.numeroEmpenho == 1)].valorAnulacoes", contains(100.00)))
                .andExpect(jsonPath("$[?(@.numeroEmpenho == 2)].valor", contains(2500.00)));
    }
}
