/*
 * Checks the institutional endpoints through the mockMvc inherited from OxyTest: entity lookup and
 * the main entity, the exercises listed for an entity, the last-update timestamps of several areas
 * and the integration flag. Unknown entities must answer 404, in one case with a fixed message
 * body. The tests are independent and share no state.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

import br.com.ralronex.portaltransparencia.OxyTest;

/**
 * Institutional endpoints in the Oxy mode: entities from the Unico tables, exercises generated for them, the update
 * times of the accounting and budget stand-ins and the integration flag.
 */
class InstitucionalOxyTest extends OxyTest {

    @Test
    void entidadesComeFromTheUnicoTablesWithTheirAddress() throws Exception {
        // Entity 2 must come back with name, street line, state and type mapped into flat fields,
        // type CM.
        mockMvc.perform(get("/api/entidades/2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("CAMARA MUNICIPAL DE PORTO VELHO"))
                .andExpect(jsonPath("$.logradouro").value("RUA DOM PEDRO II, 100"))
                .andExpect(jsonPath("$.uf").value("RO"))
                .andExpect(jsonPath("$.tipo").value("CM"));

        // The main entity resolves to id 1.
        mockMvc.perform(get("/api/entidades/principal"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(1));

        // An id with no entity answers 404 rather than an empty body.
        mockMvc.perform(get("/api/entidades/99"))
                .andExpect(status().isNotFound());
    }

    @Test
    void exerciciosAreGeneratedForTheEntity() throws Exception {
        // Hamcrest contains demands exact count and order, so exactly five exercises must be
        // listed newest first, ending with 2020.
        mockMvc.perform(get("/api/exercicios/entidade/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].exercicio", contains(2024, 2023, 2022, 2021, 2020)))
                .andExpect(jsonPath("$[0].entidadeId").value(1));

        // The 404 carries a JSON body whose message field is the fixed Portuguese text.
        mockMvc.perform(get("/api/exercicios/entidade/99"))
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("Entidade não encontrada ou não habilitada"));
    }

    @Test
    void ultimasAtualizacoesAreTheLatestRevisionsOfEachArea() throws Exception {
        // With table diaria the timestamp comes from the accounting area. The entity travels in
        // the upper-case ENTIDADE header, and filtrarEntidade=false is sent along.
        mockMvc.perform(get("/api/ultimas-atualizacoes/by-table").header("ENTIDADE", "1").param("modulo", "CP").param("table", "diaria")
                        .param("column", "data").param("filtrarEntidade", "false"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.ultimoAcesso").value("2024-09-29T10:00:00"));

        // receita is read from the budget service
        mockMvc.perform(get("/api/ultimas-atualizacoes/by-table").header("ENTIDADE", "1").param("modulo", "CP").param("table", "receita")
                        .param("column", "data").param("filtrarEntidade", "false"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.ultimoAcesso").value("2024-09-30T16:00:00"));

        // The body is a bare JSON string, hence the escaped quotes around the expected timestamp.
        mockMvc.perform(get("/api/ultimas-atualizacoes/last-update-reembolsos"))
                .andExpect(status().isOk())
                .andExpect(content().string("\"2024-09-28T09:00:00\""));
    }

    @Test
    void statusIntegracaoReportsTheOxyMode() throws Exception {
        // The flag answers the literal body true while the Oxy mode is active.
        mockMvc.perform(get("/api/status-integracoes/integrado-oxy"))
                .andExpect(status().isOk())
                .andExpect(content().string("true"));
    }
}
