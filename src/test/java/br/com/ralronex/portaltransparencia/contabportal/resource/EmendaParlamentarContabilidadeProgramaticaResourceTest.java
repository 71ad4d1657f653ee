/*
 * Checks the filter lists behind the emenda programatica view: the organs, the units of one organ,
 * and the expense items under an element. Entity, year and each narrowing key travel as request
 * headers, passed as numbers where the value is numeric. The assertions address rows by position,
 * so they rely on a stable list order.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class EmendaParlamentarContabilidadeProgramaticaResourceTest extends PortalTest {

    private static final String BASE = "/api/emendas-parlamentares/contabilidade/programatica";

    @Test
    void filterListsComeFromTheEntitysBudget() throws Exception {
        // Two organs come back, and index 1 must be code 03, so any change to the list's ordering
        // breaks this check.
        mockMvc.perform(get(BASE + "/orgaos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[1].codigo").value("03"))
                .andExpect(jsonPath("$[1].descricao").value("SECRETARIA MUNICIPAL DE SAUDE"));

        // The orgao header narrows the units to those of organ 03, which has exactly one.
        mockMvc.perform(get(BASE + "/unidades").header("entidade", 1).header("exercicio", 2024).header("orgao", "03"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].descricao").value("FUNDO MUNICIPAL DE SAUDE"));

        // The elemento header selects the expense items beneath that element; only the first row
        // is checked.
        mockMvc.perform(get(BASE + "/despesas").header("entidade", 1).header("exercicio", 2024).header("elemento", "449052"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].codigo").value("35"))
                .andExpect(jsonPath("$[0].descricao").value("EQUIPAMENTOS DE PROCESSAMENTO DE DADOS"));
    }
}
