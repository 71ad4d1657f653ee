/*
 * Tests the admin file store under HTTP basic authentication. An upload returns 201 with a
 * generated id, and that id is read back with its name and Base64 content. Lookups of a
 * pre-existing id and of an unknown id check the found and not-found paths. The cloud signed-URL
 * endpoint is expected to answer 404 in this environment.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class ArquivoResourceTest extends PortalTest {

    @Test
    void storesAnUploadedFileAndReadsItBack() throws Exception {
        byte[] conteudo = "balancete de 2024".getBytes(StandardCharsets.UTF_8);
        String body = mockMvc.perform(multipart("/admin/arquivos").file(new MockMultipartFile("file", "balancete.txt", "text/plain", conteudo))
                        .param("nome", "balancete.txt")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The id is generated on save, so it is taken from the creation response rather than
        // fixed. JsonPath yields a Number, which the path variable accepts whatever its concrete
        // type.
        Number id = JsonPath.read(body, "$.id");

        // The stored bytes travel as a Base64 string under eloArquivo.content.binary. The
        // expectation therefore encodes the original bytes the same way.
        mockMvc.perform(get("/admin/arquivos/{id}", id).with(httpBasic("admin", "admin")))
                .andExpect(jsonPath("$.eloArquivo.nome").value("balancete.txt"))
                .andExpect(jsonPath("$.eloArquivo.content.binary").value(Base64.getEncoder().encodeToString(conteudo)));

        // An id the test did not create, expected to resolve to an existing record with a
        // different file name.
        mockMvc.perform(get("/admin/arquivos/{id}", 9007).with(httpBasic("admin", "admin")))
                .andExpect(jsonPath("$.eloArquivo.nome").value("contrato-15-2024.pdf"));

        // An id with no record gives 404, not an empty body.
        mockMvc.perform(get("/admin/arquivos/{id}", 999999).with(httpBasic("admin", "admin")))
                .andExpect(status().isNotFound());

        // signed upload URLs exist only in the cloud environment
        mockMvc.perform(get("/admin/arquivos/cloud/url-upload").param("fileName", "balancete.pdf").param("contentType", "application/pdf")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isNotFound());
    }
}
