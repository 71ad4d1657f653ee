/*
 * Runs the Oxy-mode endpoints for positions, salary matrices, class definitions and lent staff.
 * Entity and year go as request headers, except for definicoes-classes and matriz-vigente, which
 * also take query parameters. Each test reads one or two endpoints and asserts lists with
 * contains, so the order in which the service returns rows is part of what is checked.
 */
package br.com.ralronex.portaltransparencia.aiseportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Job positions, class definitions and lent staff of the Oxy mode, read from the payroll service (its stand-in:
 * stubs/data/folha-pagamento.json).
 */
class CargoOxyTest extends OxyTest {

    @Test
    void cargosCountThePostsFilledByTheServantsInOffice() throws Exception {
        // For entity 1 in 2024 there are five positions. Filled and available counts are checked
        // position by position: for example, the first has 2 filled and 8 available, and the last
        // two have none filled.
        mockMvc.perform(get("/api/cargos/busca-cargos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(5))
                .andExpect(jsonPath("$.content[*].quantidadeVagasOcupadas", contains(2, 1, 1, 0, 0)))
                .andExpect(jsonPath("$.content[*].quantidadeVagasDisponiveis", contains(8, 19, 4, 10, 5)));
    }

    @Test
    void anEntityOnTheNewSalaryTablesListsTheirCargosAndTheMatrixInForceHasTheBandsOfItsLastVigencia() throws Exception {
        // Entity 2 lists only its two positions, in that order. The first position's salary bands
        // are joined into one string of code: value pairs separated by a semicolon and a space.
        mockMvc.perform(get("/api/cargos/busca-cargos").header("entidade", 2).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].descricao", contains("ASSESSOR LEGISLATIVO", "CHEFE DE GABINETE")))
                .andExpect(jsonPath("$.content[*].quantidadeVagasDisponiveis", contains(2, 1)))
                .andExpect(jsonPath("$.content[0].matrizSalarialNome").value("1 - QUADRO DE CARGOS EFETIVOS"))
                .andExpect(jsonPath("$.content[0].faixas").value("A/I: 2800.00; A/II: 3100.00"));

        // The cargo parameter picks position 100. Both returned bands share the same vigencia, and
        // their values 3000 and 3200 must come in that order.
        mockMvc.perform(get("/api/cargos/matriz-vigente").param("cargo", "100").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].vigencia", contains("2024-01-01", "2024-01-01")))
                .andExpect(jsonPath("$[*].valor", contains(3000.0, 3200.0)));
    }

    @Test
    void definicoesClasseComeFromThePayrollService() throws Exception {
        // Six definitions come back in the service's order, with their accented descriptions kept.
        // Entity and year go as query parameters here, not as headers.
        mockMvc.perform(get("/api/definicoes-classes").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].descricao",
                        contains("Efetivo", "Comissionado", "Estagiário", "Aposentado", "Pensionista", "Autônomo")));
    }

    @Test
    void cedidosAreThoseLentDuringTheYear() throws Exception {
        // Two staff members lent during 2024 are listed in a fixed order. The second one's start
        // date is formatted as day/month/year.
        mockMvc.perform(get("/api/cedidos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].nome", contains("CARLA SOUZA PEREIRA", "HELIO TAVARES")))
                .andExpect(jsonPath("$.content[1].localCedido").value("GOVERNO DO ESTADO"))
                .andExpect(jsonPath("$.content[1].dataInicio").value("01/03/2024"));
    }
}
