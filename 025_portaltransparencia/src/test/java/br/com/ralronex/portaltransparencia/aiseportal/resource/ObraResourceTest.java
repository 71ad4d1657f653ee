package br.com.ralronex.portaltransparencia.aiseportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class ObraResourceTest extends PortalTest {

    @Test
    void listsThePublicWorksWithContractAndProgress() throws Exception {
        mockMvc.perform(get("/api/obras").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].descricao", contains("PAVIMENTACAO DA RUA DAS FLORES")))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].valorContrato", contains(480000.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].valorAditivo", contains(20000.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 10)].percentual", contains(55.00)))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 11)].situacao", contains("Paralisada")))
                .andExpect(jsonPath("$.content[?(@.ordemServico == 11)].acompMotivo", contains("Falta de material")));
    }
}
