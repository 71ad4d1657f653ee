/*
 * Checks the planning endpoints through the mockMvc inherited from OxyTest. The PPA evaluation
 * groups allocations by project, nesting unit, function and program, and sums the planned, updated
 * and executed amounts. Public hearings are checked with their attached files, laws and acts with
 * an optional sub-tab filter, and the strategic objectives answer an empty list. Entity and
 * exercise are sent as headers for some endpoints and as query parameters for others.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

import br.com.ralronex.portaltransparencia.OxyTest;

/**
 * Planning endpoints in the Oxy mode: the PPA evaluation, public hearings and laws read the accounting, budget and
 * Unico stand-ins; the strategic objectives have no remote source in this mode.
 */
class PlanejamentoOxyTest extends OxyTest {

    /**
     * Projects are expected in the order 2001, 2003, 2002, which contains checks exactly.
     */
    @Test
    void avaliacaoPpaGroupsTheAllocationsByProject() throws Exception {
        // planned 10000 + 20000 + 15000 + 5000 + 50000 + 30000, updated 12000 + 20000 + 18000 + 5000 + 50000 + 30000
        mockMvc.perform(get("/api/avaliacao-ppa").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.projetos[*].codigo", contains("2001", "2003", "2002")))
                .andExpect(jsonPath("$.somaPlanejado").value(130000.0))
                .andExpect(jsonPath("$.somaAtualizado").value(135000.0));

        // the description filter is case-sensitive: only project 2002, with its budget target
        mockMvc.perform(get("/api/avaliacao-ppa").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("descricaoProjeto", "ATENCAO"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.projetos[*].codigo", contains("2002")))
                .andExpect(jsonPath("$.projetos[0].unidades[0].funcoes[0].programas[0].metaFisicaPrevista").value(4.0))
                .andExpect(jsonPath("$.somaPlanejado").value(15000.0))
                .andExpect(jsonPath("$.somaExecutado").value(4000.0));
    }

    /**
     * An empty list with status 200 is the expected answer here, not an error.
     */
    @Test
    void objetivosEstrategicosHaveNoSourceInThisMode() throws Exception {
        mockMvc.perform(get("/api/objetivoestrategico").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(0));
    }

    /**
     * Two hearings come back as a page, LOA before LDO.
     */
    @Test
    void audienciasPublicasComeFromTheBudgetService() throws Exception {
        mockMvc.perform(get("/api/audiencias-publicas").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[*].descNatureza", contains("LOA", "LDO")))
                .andExpect(jsonPath("$.content[0].local").value("AUDITORIO DA PREFEITURA"));

        // Hearing 1 has two files with ids 1 and 2. Their dates are serialized in ISO
        // year-month-day form.
        mockMvc.perform(get("/api/audiencias-publicas/arquivos").param("entidade", "1").param("exercicio", "2024").param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].nomeArquivo", contains("ata-audiencia-loa-2024.pdf", "lista-presenca.pdf")))
                .andExpect(jsonPath("$[*].idArquivo", contains(1, 2)))
                .andExpect(jsonPath("$[0].descricao").value("ATA DA AUDIENCIA PUBLICA"))
                .andExpect(jsonPath("$[0].data").value("2024-05-29"));

        // Downloading an annex id that does not exist answers 404.
        mockMvc.perform(get("/api/audiencias-publicas/anexo/download/99"))
                .andExpect(status().isNotFound());
    }

    @Test
    void leisAtosOfTheRevenueTabComeFromUnico() throws Exception {
        // Without a sub-tab, all three acts come back, ids 10 to 12.
        mockMvc.perform(get("/api/leisatos").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].id", contains(10, 11, 12)));

        // subAbaLeiAtos=receita narrows the list to the annual budget law numbered 2001.
        mockMvc.perform(get("/api/leisatos").param("entidade", "1").param("exercicio", "2024").param("subAbaLeiAtos", "receita"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].numero", contains(2001)))
                .andExpect(jsonPath("$.content[0].natureza").value("LEI ORCAMENTARIA ANUAL"))
                .andExpect(jsonPath("$.content[0].tipoDocumentoLegal").value("LEI"));
    }
}
