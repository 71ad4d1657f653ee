/*
 * Checks the empenho listings and totals, the direct purchases grouped by supplier, the suppliers
 * with amounts still to pay and the liquidations awaiting payment. All calls go through the
 * mockMvc inherited from OxyTest. Some endpoints take their filter as a search expression with
 * '==', '<=' and 'and', and others take entity and exercise as query parameters, headers or both.
 * Several expected figures must agree across endpoints: the 16730 still to pay appears both in the
 * empenho totals and in the supplier totals.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Empenhos, compras diretas, fornecedores a pagar and liquidacoes read in the Oxy mode from the contabilidade
 * stand-in (stubs/data/contabilidade.json: entity 1 / 2024 has the empenhos 1 to 6).
 */
class EmpenhoOxyTest extends OxyTest {

    /**
     * Entity and exercise written in the search syntax with quoted values. Tests extend it by
     * appending further clauses after ' and '.
     */
    private static final String SEARCH = "id.entidade=='1' and id.exercicio=='2024'";

    @Test
    void empenhosAreListedAndTotalledBySearch() throws Exception {
        // Sorting by id.empenho ascending fixes the row order, so index 0 is 1/2024 with 330 to
        // pay and index 5 is the 24000 empenho.
        mockMvc.perform(get("/empenhos/lista").param("search", SEARCH).param("sort", "id.empenho,asc"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(8))
                .andExpect(jsonPath("$.content[0].empenhoExercicio").value("1/2024"))
                .andExpect(jsonPath("$.content[0].valorAPagar").value(330.0))
                .andExpect(jsonPath("$.content[5].valorEmpenhado").value(24000.0));
        // 1000 + 2500 + 4000 + 1500 + 500 + 24000 + 300 + 10000; to pay 330 + 1500 + 4000 + 600 + 300 + 10000.
        mockMvc.perform(get("/empenhos/totais").param("search", SEARCH + " and fichasEmpenho.id.data<='2024-12-31'"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenhado").value(43800.0))
                .andExpect(jsonPath("$.valorAnulado").value(100.0))
                .andExpect(jsonPath("$.valorAPagar").value(16730.0));
        // Without a search the Oxy service asks nothing and answers zeros.
        mockMvc.perform(get("/empenhos/totais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenhado").value(0.0));
    }

    /**
     * A search holding only the balance-date clause still lists all 8 empenhos. Entity and
     * exercise then come from the parameters and headers instead of the search.
     */
    @Test
    void aSearchOfOnlyTheBalanceDateListsTheEmpenhos() throws Exception {
        mockMvc.perform(get("/empenhos/lista").header("entidade", 1).header("exercicio", 2024)
                        .param("entidade", "1").param("exercicio", "2024").param("search", "fichasEmpenho.id.data<='2024-12-31'"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(8));
    }

    @Test
    void comprasDiretasGroupTheDirectPurchasesBySupplier() throws Exception {
        // Empenhos 2/2024 (BETA, 2500, 1000 paid) and 3/2024 (JOAO DA SILVA, 4000, nothing paid).
        mockMvc.perform(get("/api/compras-direta/fornecedor").header("entidade", 1).header("exercicio", 2024)
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].nome").value("BETA SERVICOS E MANUTENCAO LTDA"))
                .andExpect(jsonPath("$.content[0].apagar").value(1500.0))
                .andExpect(jsonPath("$.content[1].empenhado").value(4000.0));
        // Totals over the two direct purchases: 2500 + 4000 = 6500 committed, 1000 paid, 6500 -
        // 1000 = 5500 to pay. The first supplier's 1500 above is 2500 - 1000.
        mockMvc.perform(get("/api/compras-direta/fornecedor/totais").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.empenhado").value(6500.0))
                .andExpect(jsonPath("$.pago").value(1000.0))
                .andExpect(jsonPath("$.apagar").value(5500.0));
    }

    @Test
    void fornecedoresAPagarSumTheirEmpenhosStillToPay() throws Exception {
        // Five suppliers are expected. The first owes 330, the same figure as empenho 1/2024's
        // valorAPagar in the empenho list.
        mockMvc.perform(get("/fornecedorapagar/lista").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(5))
                .andExpect(jsonPath("$.content[0].nome").value("ALFA COMERCIO DE MATERIAIS LTDA"))
                .andExpect(jsonPath("$.content[0].apagar").value(330.0))
                .andExpect(jsonPath("$.content[3].apagar").value(900.0));
        // The 16730 to pay must equal valorAPagar from /empenhos/totais, since both add up the
        // same empenhos' outstanding amounts.
        mockMvc.perform(get("/fornecedorapagar/totais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.empenhado").value(19300.0))
                .andExpect(jsonPath("$.apagar").value(16730.0));
    }

    @Test
    void liquidacoesAPagarComeWithTheirBalance() throws Exception {
        // Two liquidations are awaiting payment, the first being liquidation number 2 with 300
        // left.
        mockMvc.perform(get("/api/liquidacoes/pagar").header("entidade", 1).header("exercicio", 2024)
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].noLiquidacao").value(2))
                .andExpect(jsonPath("$.content[0].saldo").value(300.0))
                .andExpect(jsonPath("$.content[1].saldo").value(600.0));
        // The total balance is 300 + 600 = 900. Here entity arrives both as header and parameter,
        // while exercise arrives only as a parameter.
        mockMvc.perform(get("/api/liquidacoes/pagar/total").header("entidade", 1)
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.saldo").value(900.0));
    }
}
