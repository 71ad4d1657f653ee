package br.com.ralronex.portaltransparencia.controleinternoportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * The regulations of the internal control, read in the Oxy mode from the controle interno stand-in
 * (stubs/data/controle-interno.json); the default mode has no implementation.
 */
class RegulamentacaoOxyTest extends OxyTest {

    @Test
    void regulamentacoesShownOnThePortalOfTheEntity() throws Exception {
        // entity 1 has four regulations, one of them (4) not shown on the portal
        mockMvc.perform(get("/api/regulamentacoes?entidade=1").header("ENTIDADE", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[1].tipoRegulamentacao.descricao").value("INSTRUCAO NORMATIVA"))
                .andExpect(jsonPath("$.content[2].ativo").value(false));
        // a quote typed in the description is dropped before the filter goes to the service
        mockMvc.perform(get("/api/regulamentacoes?entidade=1").param("descricao", "decreto\"").header("ENTIDADE", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].id").value(1));
    }
}
