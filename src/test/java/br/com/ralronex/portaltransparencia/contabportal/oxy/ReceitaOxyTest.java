/*
 * Checks the revenue endpoints through the mockMvc inherited from OxyTest: revenue details per
 * resource source, COVID revenues with date and code filters, revenue against expense per month,
 * tax waivers and the dashboard totals. Several tests work out expected sums from individual
 * collections and allocations in the data. The COVID listing also checks that the code filter is
 * taken as literal text. The tests share no state.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

import br.com.ralronex.portaltransparencia.OxyTest;

/**
 * Revenue endpoints in the Oxy mode: revenues, waivers and the dashboard read the accounting service's stand-in
 * (stubs/data/contabilidade.json).
 */
class ReceitaOxyTest extends OxyTest {

    /**
     * Only revenues of resource source 1500 come back, ordered by revenue code. ISS has an updated
     * forecast of 32000.
     */
    @Test
    void receitasSumTheCollectionsOfEachRevenue() throws Exception {
        // IPTU 10000 + 5000; ISS 3000 + (3000 - 500 deducted)
        mockMvc.perform(get("/api/receitas/fonte-recursos/detalhes").param("entidade", "1").param("exercicio", "2024")
                        .param("fonteRecurso", "1500"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].receita", contains("1.1.1.2.50.0.1", "1.1.1.4.51.1.1")))
                .andExpect(jsonPath("$[0].valorArrecadado").value(15000.0))
                .andExpect(jsonPath("$[1].valorArrecadado").value(5500.0))
                .andExpect(jsonPath("$[1].valorAtualizado").value(32000.0));

        // A start date in day/month/year form is rejected with 400, so both dates must be sent in
        // ISO year-month-day form.
        mockMvc.perform(get("/api/receitas/covid").param("entidade", "1").param("exercicio", "2024")
                        .param("dataInicial", "15/01/2024").param("dataFinal", "2024-12-31"))
                .andExpect(status().isBadRequest());
        // the Câmara's COVID revenue 17112901; a quote in the code is matched as text and adds no condition
        mockMvc.perform(get("/api/receitas/covid").param("entidade", "2").param("exercicio", "2024")
                        .param("dataInicial", "2024-01-01").param("dataFinal", "2024-12-31").param("receitaLike", "1711"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].receita", contains("17112901")));
        // The whole parameter, quote and comparison included, becomes one search text. Since no
        // revenue code contains it, the page is empty.
        mockMvc.perform(get("/api/receitas/covid").param("entidade", "2").param("exercicio", "2024")
                        .param("dataInicial", "2024-01-01").param("dataFinal", "2024-12-31").param("receitaLike", "zzz',receita.codigo=='*"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(0));
    }

    /**
     * The answer holds one entry per month, index 0 for January and index 4 for May.
     */
    @Test
    void receitaXDespesaComparesCovidRevenueWithCovidCommitments() throws Exception {
        // the Câmara's COVID revenue (3000 in January) and COVID commitment (800 in May)
        mockMvc.perform(get("/api/receitaxdespesa/arrecadacao-despesa").header("ENTIDADE", "2").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(12))
                .andExpect(jsonPath("$[0].valorArrecadado").value(3000.0))
                .andExpect(jsonPath("$[4].valorEmpenhado").value(800.0));

        // The body is a bare number, the year's committed total, here the single 800.
        mockMvc.perform(get("/api/receitaxdespesa/empenhado-anual").header("ENTIDADE", "2").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").value(800.0));

        // FUNDEB: only the revenue of STN source 540 (8000 in January)
        mockMvc.perform(get("/api/receitaxdespesa/arrecadacao-despesa").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("fundeb", "true"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valorArrecadado").value(8000.0))
                .andExpect(jsonPath("$[1].valorArrecadado").value(0.0));
    }

    /**
     * Two waived taxes come back. IPTU was forecast at 10000 and realized at 4000.
     */
    @Test
    void renunciasAndTheirDeductionsComeFromTheAccountingService() throws Exception {
        mockMvc.perform(get("/api/contab/renuncia-receitas").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].descTipoTributo", contains("IPTU", "ISS")))
                .andExpect(jsonPath("$.content[0].valorPrevisto").value(10000.0))
                .andExpect(jsonPath("$.content[0].valorRealizado").value(4000.0));

        // The IPTU details hold one RENUNCIA operation of 4000, the same amount as the realized
        // value above.
        mockMvc.perform(get("/api/contab/renuncia-receitas/detalhes").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("descTipoTributo", "IPTU"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].descTipoOperacaoReceita").value("RENUNCIA"))
                .andExpect(jsonPath("$.content[0].valor").value(4000.0));
    }

    @Test
    void dashboardTotalsTheYearsRevenueAndAllocations() throws Exception {
        // updated forecast 50000 + 32000 + 60000; collections per month: Jan 3000 + 8000, Feb 10000 + 2500, Mar 5000
        mockMvc.perform(get("/api/dashboard/receita").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").value(142000.0));

        // The JSONPath slice [0:3] takes January to March, whose collections add to 11000, 12500
        // and 5000.
        mockMvc.perform(get("/api/dashboard/arrecadacao-despesa").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0:3].valorArrecadado", contains(11000.0, 12500.0, 5000.0)));

        // the payroll empenho 8/2024 (10000 in January, nothing liquidated) is the only one on a personnel (3.1) and
        // education (funcao 12) allocation: the running totals carry it to December
        mockMvc.perform(get("/api/dashboard/pessoal").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(12))
                .andExpect(jsonPath("$[0].valorEmpenhado").value(10000.0))
                .andExpect(jsonPath("$[11].valorEmpenhado").value(10000.0))
                .andExpect(jsonPath("$[11].valorLiquidado").value(0));
        // Education shows the same 10000 from January to December because the same single empenho
        // is also on function 12.
        mockMvc.perform(get("/api/dashboard/educacao").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valorEmpenhado").value(10000.0))
                .andExpect(jsonPath("$[11].valorEmpenhado").value(10000.0));
    }
}
