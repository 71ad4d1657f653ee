/*
 * Checks that the last-update list holds one row per module. The CP and FR rows are picked out by
 * module code, and their timestamps are compared as ISO local date-times.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class UltimaAtualizacaoResourceTest extends PortalTest {

    @Test
    void listsLastUpdateOfEachModule() throws Exception {
        // The answer is a bare array and needs no header. Filter expressions return arrays, hence
        // contains.
        mockMvc.perform(get("/api/ultimas-atualizacoes"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.modulo == 'CP')].ultimoAcesso", contains("2024-03-20T17:45:00")))
                .andExpect(jsonPath("$[?(@.modulo == 'FR')].ultimoAcesso", contains("2024-03-19T14:10:00")));
    }
}
