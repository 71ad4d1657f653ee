/*
 * Checks the parliamentary-amendment endpoints under one base path through the mockMvc inherited
 * from OxyTest, with entity 1 and exercise 2024. Listings, totals and the CSV report take these as
 * query parameters, and the programatica filters take them as request headers. Each test sends GET
 * requests and asserts on the JSON or CSV that comes back. The tests share only the base-path
 * constant, so they do not depend on their order.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Parliamentary amendments in the Oxy mode, read from the contabilidade stand-in (stubs/data/contabilidade.json:
 * entity 1 / 2024 has the federal amendment 202401 (empenho 3/2024), the state one 202402 (empenho 2/2024) and the
 * municipal one 202403 (empenho 6/2024)).
 */
class EmendaParlamentarOxyTest extends OxyTest {

    /**
     * Common prefix of every request here. It must match the controller mapping, or every call
     * would answer 404.
     */
    private static final String BASE = "/api/emendas-parlamentares/contabilidade";

    @Test
    void empenhosOfTheAmendmentsAreListedAndTotalled() throws Exception {
        // The list is expected in amendment order: row 0 is 202401 with its 4000 committed, and
        // row 2 must carry the supplier name of the last amendment's empenho.
        mockMvc.perform(get(BASE + "/empenhos/movimentacoes").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[0].emenda").value("202401/2024"))
                .andExpect(jsonPath("$.content[0].empenhado").value(4000.0))
                .andExpect(jsonPath("$.content[2].fornecedorNome").value("ASSOCIACAO DE PAIS E AMIGOS DOS EXCEPCIONAIS - APAE"));
        // 4000 + 2500 + 24000 committed; 1000 + 24000 liquidated and paid.
        mockMvc.perform(get(BASE + "/empenhos/movimentacoes/totalizadores").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorTotalEmpenhado").value(30500.0))
                .andExpect(jsonPath("$.valorTotalPago").value(25000.0));
        // Without the entidade parameter the call must answer 400, which pins entity as a required
        // parameter of this listing.
        mockMvc.perform(get(BASE + "/empenhos/movimentacoes").param("exercicio", "2024"))
                .andExpect(status().isBadRequest());
    }

    /**
     * Programatica filters receive entity and exercise as headers, not query parameters. They
     * answer plain arrays rather than pages, hence the use of $.length().
     */
    @Test
    void programaticaFiltersAreThoseOfTheAmendmentsAllocations() throws Exception {
        // Two órgãos are expected, ordered so that code 02 comes first.
        mockMvc.perform(get(BASE + "/programatica/orgaos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].codigo").value("02"))
                .andExpect(jsonPath("$[1].descricao").value("SECRETARIA DE SAUDE"));
        // Three elements are expected, with the capital-expense element 449052 last.
        mockMvc.perform(get(BASE + "/programatica/elementos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[2].codigo").value("449052"));
    }

    /**
     * The CSV line is matched as text with ';' separators and Brazilian number format, so 100000
     * appears as 100.000,00. A change of separator or locale breaks the contains check.
     */
    @Test
    void reportExportsTheFederalAmendments() throws Exception {
        String csv = mockMvc.perform(get(BASE + "/report/federais").param("entidade", "1").param("exercicio", "2024")
                        .param("exportType", "csv"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertThat(csv).contains("202401;2024;FEDERAL;TRANSFERENCIA ESPECIAL;100.000,00;60.000,00;DEPUTADO FEDERAL JOSE SOUZA");
    }

    @Test
    void amendmentsOfEachSphereAreListedTotalledAndShown() throws Exception {
        // Only amendment 202401 is federal. numeroAno joins number and year with '/', and
        // funcaoOrcamentaria joins code and description with ' - '.
        mockMvc.perform(get(BASE + "/federais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].numeroAno").value("202401/2024"))
                .andExpect(jsonPath("$.content[0].funcaoOrcamentaria").value("10 - SAUDE"));
        // These totals are the same 100000 forecast and 60000 transferred that the CSV line shows.
        mockMvc.perform(get(BASE + "/federais/totalizadores").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorPrevisto").value(100000.0))
                .andExpect(jsonPath("$.valorRepassado").value(60000.0));
        // This call needs no entity or exercise and answers three origin types.
        mockMvc.perform(get(BASE + "/tipos-origens"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3));
        // The first movement is empenho 3/2024 with 4000, the empenho the class comment ties to
        // the federal amendment.
        mockMvc.perform(get(BASE + "/movimentacao/1").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].numeroDocumento").value("3/2024"))
                .andExpect(jsonPath("$.content[0].valor").value(4000.0));
    }
}
