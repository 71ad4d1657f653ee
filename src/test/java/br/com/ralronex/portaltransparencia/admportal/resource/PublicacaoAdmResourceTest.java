/*
 * Tests admin publications: reading one with its subgroup and file, computing the next order
 * within a subgroup, creating a publication that also creates the entity's group, and registering
 * a file the front end already uploaded. Every request uses HTTP Basic admin credentials.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class PublicacaoAdmResourceTest extends PortalTest {

    @Test
    void readsAPublicationAndTheNextOrderOfItsSubgroup() throws Exception {
        // Publication 1 is returned with its nested group and subgroup description, and its file
        // id 903.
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

    /**
     * Subgroup 3 is referenced only by id. The response must show a new group with its own id and
     * entity 2, the subgroup description resolved from storage, and ordem 2, one past the
     * subgroup's existing ordem 1, even though the entity's group is new.
     */
    @Test
    void aPublicationInASubgroupNewToTheEntityCreatesTheSubgroupOfItsYear() throws Exception {
        // entity 2 has no row of subgroup 3 ("Termos e contratos", whose one publication has ordem 1)
        mockMvc.perform(post("/admin/publicacoes").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2024,\"tipoPeriodo\":0,\"periodo\":0,\"valor\":\"Contrato 8/2024\","
                                + "\"link\":\"https://www.exemplo.gov.br/camara/contrato-8-2024.pdf\",\"grupo\":{\"subGrupoRelatorio\":{\"id\":3}}}"))
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.id", notNullValue()))
                .andExpect(jsonPath("$.grupo.id", notNullValue()))
                .andExpect(jsonPath("$.grupo.entidade").value(2))
                .andExpect(jsonPath("$.grupo.subGrupoRelatorio.valor").value("Termos e contratos"))
                .andExpect(jsonPath("$.ordem").value(2));
    }

    @Test
    void registersAFileUploadedByTheFrontEndToTheStorage() throws Exception {
        // Only metadata is posted: name, full storage path and content type, with no file bytes.
        // The reply is publication 4 with the file registered under arquivo.eloArquivo, carrying
        // the same name and path.
        mockMvc.perform(post("/admin/publicacoes/4/arquivo/cloud").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"rgf-camara.pdf\",\"fullPath\":\"OXY_PORTAL_TRANSPARENCIA/rgf-camara.pdf\",\"contentType\":\"application/pdf\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.arquivo.eloArquivo.nome").value("rgf-camara.pdf"))
                .andExpect(jsonPath("$.arquivo.eloArquivo.fullPath").value("OXY_PORTAL_TRANSPARENCIA/rgf-camara.pdf"));
    }
}
