package br.com.ralronex.portaltransparencia;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/**
 * The Oxy mode (ralronex.integradooxy=true): the jobs read the platform's services through their
 * Feign clients, answered here by the stand-ins of stubs/.
 */
class OxyModeTest extends OxyTest {

    @Test
    void licitacaoTotalsTheWinnersOfTheComprasService() throws Exception {
        mockMvc.perform(get("/api/licitacoes/detalhes").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("entidade", "1").param("exercicio", "2024").param("tipoLicitacao", "3").param("licitacao", "12"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.displayLicitacao").value("12/2024"))
                .andExpect(jsonPath("$.totalVencido").value(1250.0));
    }

    @Test
    void tiposOcorrenciaComeFromTheUnicoService() throws Exception {
        mockMvc.perform(get("/api/tipoocorrencia").header("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].descricao").value("Suspensão temporária"));
    }

    @Test
    void inativosComeFromThePayrollService() throws Exception {
        mockMvc.perform(get("/api/inativos").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].matricula").value(1004))
                .andExpect(jsonPath("$.content[0].nome").value("DANIEL ALVES ROCHA"));
    }
}
