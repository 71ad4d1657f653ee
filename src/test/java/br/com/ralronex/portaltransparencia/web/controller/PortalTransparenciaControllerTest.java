/*
 * Uploads a text file as the LAI file parameter (74) of entity 2 in 2023 through the admin
 * multipart endpoint with basic auth. It reads the new file's id from the JSON reply, then fetches
 * the file from the public files API and checks that the name and the bytes come back.
 */
package br.com.ralronex.portaltransparencia.web.controller;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class PortalTransparenciaControllerTest extends PortalTest {

    @Test
    void aFileUploadedThroughTheAdminComesBackThroughTheApi() throws Exception {
        // The part must be named file. The stored name comes from the nome parameter, not from
        // lai.txt, as the Content-Disposition check shows.
        MockMultipartFile file = new MockMultipartFile("file", "lai.txt", "text/plain", "Lei de acesso".getBytes());
        // 74 = LAI file parameter, for entity 2 / 2023
        String saved = mockMvc.perform(multipart("/admin/parametros/arquivos/2/2023/74").file(file)
                        .param("nome", "lai-camara.txt").with(httpBasic("admin", "admin")))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The id is read from eloArquivo inside the saved parameter's JSON.
        Integer idArquivo = JsonPath.read(saved, "$.eloArquivo.id");

        // The file is served inline under the name given at upload, with the uploaded text as its
        // body.
        mockMvc.perform(get("/api/files/arquivo/" + idArquivo))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Disposition", "inline; filename=\"lai-camara.txt\""))
                .andExpect(content().string("Lei de acesso"));
    }
}
