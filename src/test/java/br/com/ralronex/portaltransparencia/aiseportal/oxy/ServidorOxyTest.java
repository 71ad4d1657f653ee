/*
 * Runs the Oxy-mode staff endpoints for servants, interns, self-employed workers and pensioners,
 * sending entity and year as headers, plus the staff-table report, which takes them as query
 * parameters. Detail calls put the kind and the matricula in the path. The report test reads the
 * CSV body as text and counts occurrences in it rather than using JSONPath.
 */
package br.com.ralronex.portaltransparencia.aiseportal.oxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;
import org.springframework.util.StringUtils;

/**
 * The staff of the Oxy mode, read from the payroll service (its stand-in: stubs/data/folha-pagamento.json).
 */
class ServidorOxyTest extends OxyTest {

    @Test
    void servidoresComeWithTheirEarningsOfTheLastPaidMonth() throws Exception {
        // Four servants are expected in matricula order, each with the pay of the last paid month.
        // The third one's nature code must be turned into its description.
        mockMvc.perform(get("/api/servidores").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].matricula", contains(1001, 1002, 1003, 1008)))
                .andExpect(jsonPath("$.content[*].remuneracao", contains(3250.0, 3500.0, 5800.0, 3200.0)))
                .andExpect(jsonPath("$.content[2].descricaoNatureza").value("Comissionado"));
    }

    @Test
    void estagiariosComeWithTheirSchool() throws Exception {
        mockMvc.perform(get("/api/estagiarios").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].nome", contains("FABIO NUNES", "KARINA LOPES")))
                .andExpect(jsonPath("$.content[0].dataFimContrato").value("2027-01-31"));

        // The detail lookup uses the kind ESTAGIARIO and matricula 1006 in the path, and its
        // response adds the school, which the listing above does not assert.
        mockMvc.perform(get("/api/estagiarios/ESTAGIARIO/1006").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.instituicaoEnsino").value("UNIVERSIDADE FEDERAL DE EXEMPLO"));
    }

    @Test
    void autonomosComeFromThePayrollService() throws Exception {
        // Two self-employed workers are expected, in matricula order 1007 then 1011, and the first
        // must have its position description resolved.
        mockMvc.perform(get("/api/autonomos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].matricula", contains(1007, 1011)))
                .andExpect(jsonPath("$.content[0].descricaoCargo").value("PRESTADOR DE SERVICO"));
    }

    @Test
    void pensionistasComeWithTheirPensionAndMonthlyPay() throws Exception {
        mockMvc.perform(get("/api/pensionistas").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].nome", contains("ELISA MARTINS BARBOSA", "NAIR GOMES")));

        // The pension detail names the person the pension derives from and carries a list of
        // monthly financial rows. The first row holds earnings of 2000 and deductions of 220.
        mockMvc.perform(get("/api/pensionistas/PENSIONISTA/1005").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.originarioPensao").value("IVO BARBOSA"))
                .andExpect(jsonPath("$.dadosFinanceiros[0].vencimentos").value(2000.0))
                .andExpect(jsonPath("$.dadosFinanceiros[0].descontos").value(220.0));
    }

    @Test
    void theStaffTableReportHoldsEachPostOnceWhenItComesInPages() throws Exception {
        // With page size 2, the report's rows arrive across several pages whenever there are more
        // than two of them. The CSV export is read back as a plain string.
        String csv = mockMvc.perform(get("/api/quadro-pessoal/report").param("entidade", "1").param("exercicio", "2024")
                        .param("exportType", "csv").param("size", "2"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // Each position name must appear exactly once in the CSV. A page fetched twice, or a row
        // repeated across pages, would raise the count to 2 or more.
        assertThat(StringUtils.countOccurrencesOf(csv, "AUXILIAR ADMINISTRATIVO")).isEqualTo(1);
        assertThat(StringUtils.countOccurrencesOf(csv, "DIRETOR DE DEPARTAMENTO")).isEqualTo(1);
    }
}
