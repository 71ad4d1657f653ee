package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PublicacaoAdmResourceTest extends PortalTest {

    @Test
    void readsAPublicationAndTheNextOrderOfItsSubgroup() throws Exception {
        mockMvc.perform(get("/admin/publicacoes/1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valor").value("RGF - 1o quadrimestre de 2024"))
                .andExpect(jsonPath("$.grupo.subGrupoRelatorio.valor").value("Relatorio de Gestao Fiscal"))
                .andExpect(jsonPath("$.arquivo.id").value(903));

        // subgroup 1 holds one publication with ordem 1: the next is 2
        mockMvc.perform(get("/admin/publicacoes/last-ordem-by-subgrupo/1").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$").value(2));
    }
}
