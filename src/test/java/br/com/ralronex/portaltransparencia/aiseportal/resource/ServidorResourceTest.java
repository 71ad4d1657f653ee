/*
 * Checks the active-servant list, one servant's detail and the summary by natureza, all for entity
 * 1 and year 2024 sent as headers. Servant 1001 is first in the list with earnings of 3250.00, and
 * the same figure appears as the December earnings in 1001's detail, so the list and the detail
 * must agree on that month.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ServidorResourceTest extends PortalTest {

    @Test
    void listsTheActiveServantsAndDetailsOneWithItsPayroll() throws Exception {
        // contains fixes both the order of the four matriculas and their number, which matches
        // totalElements. The second row is on leave and the third is in a commissioned post.
        mockMvc.perform(get("/api/servidores").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[*].matricula", contains(1001, 1002, 1003, 1008)))
                .andExpect(jsonPath("$.content[1].situacao").value("Afastado"))
                .andExpect(jsonPath("$.content[2].vinculo").value("Comissionado"))
                // parameters 39 and 57 show the base salary and the earnings of the last closed month (12/2024)
                .andExpect(jsonPath("$.content[0].salarioBase").value(3000.00))
                .andExpect(jsonPath("$.content[0].remuneracao").value(3250.00));

        // The detail lists its financial data with the newest month first, December then November.
        // December shows 3250.00 earned and 430.00 deducted.
        mockMvc.perform(get("/api/servidores/1001").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("ANA MARIA SILVA"))
                .andExpect(jsonPath("$.anotacoes", contains("Elogio por desempenho no atendimento ao público.")))
                .andExpect(jsonPath("$.dadosFinanceiros[*].mesCompetencia", contains(12, 11)))
                .andExpect(jsonPath("$.dadosFinanceiros[0].vencimentos").value(3250.00))
                .andExpect(jsonPath("$.dadosFinanceiros[0].descontos").value(430.00));
    }

    /**
     * The summary has only two rows, so 1003 is counted among the ceded and not under
     * Comissionado, and each row totals 2.
     */
    @Test
    void summarisesTheServantsByNaturezaWithTheCededApart() throws Exception {
        // 1003 (Comissionado) and 1008 (Efetivo) are ceded in the year; 1001's cession ended in 2023
        mockMvc.perform(get("/api/servidores/resumonatureza").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].natureza", contains("Cedido (Para Outra Entidade)", "Efetivo")))
                .andExpect(jsonPath("$[*].total", contains(2, 2)));
    }
}
