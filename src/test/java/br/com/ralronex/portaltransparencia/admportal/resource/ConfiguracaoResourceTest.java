/*
 * Covers the general configuration: an anonymous read of the public settings, and an admin image
 * upload that is stored and then fetched back over real HTTP through its returned URL. The upload
 * test reads the URL from the 201 response and requests it with restTemplate, so it checks the
 * stored bytes and not only the link.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.StubServices;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class ConfiguracaoResourceTest extends PortalTest {

    @Test
    void servesTheGeneralConfiguration() throws Exception {
        // No credentials are sent, so the /api read must work anonymously. It checks the year
        // range 2020 to 2024, the colour and the integration flag being false.
        mockMvc.perform(get("/api/configuracoes-gerais"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.anoInicial").value(2020))
                .andExpect(jsonPath("$.anoFinal").value(2024))
                .andExpect(jsonPath("$.cor").value("#1565C0"))
                .andExpect(jsonPath("$.isIntegradoOxy").value(false));
    }

    @Test
    void anImageUploadedByTheAdminIsStoredAndServedByItsUrl() throws Exception {
        // The multipart part must be named "file"; the byte content is a known string so the later
        // download can be compared to it.
        MockMultipartFile file = new MockMultipartFile("file", "logo.png", "image/png", "logo do portal".getBytes());
        // A 201 Created is expected, and the body is kept as a string so the stored URL can be
        // pulled out of it.
        String saved = mockMvc.perform(multipart("/admin/configuracoes-gerais/imagem").file(file).with(httpBasic("admin", "admin")))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        String url = JsonPath.read(saved, "$.url");

        // key: the main entity's CNPJ and a UUID, in the bucket of the settings
        assertThat(url).startsWith(StubServices.s3Url() + "/portaltransparencia/05903125000145_");
        // Downloading the URL must return exactly the uploaded bytes, which proves the object
        // store holds the file under that key.
        assertThat(restTemplate.getForObject(url, String.class)).isEqualTo("logo do portal");
    }
}
