/*
 * Tests the admin seal endpoints under HTTP basic authentication. The first test uploads an image
 * with its evaluation metadata for one entity and year, reads that metadata back, and gets the
 * stored bytes served unchanged. The second test shows that a non-image upload is refused with 400
 * and leaves nothing to serve. It uses year 2022, apart from the 2023 of the first test, so its
 * 404 cannot come from the seal saved there.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class AdminCertificadoResourceTest extends PortalTest {

    /**
     * Twelve arbitrary bytes used as the upload body. The same array is the expected seloTamanho
     * (its length, 12) and the expected image response, so its content and the size check must
     * stay in step.
     */
    private static final byte[] SELO = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};

    @Test
    void savesTheSealOfAnEntityAndYearAndServesItsImage() throws Exception {
        // The multipart part must be named file. The declared image/png type is the one difference
        // from the text/plain upload that is refused below. The date, process and score are sent
        // as strings, and the score comes back as the number 91.25.
        mockMvc.perform(multipart("/admin/certificados").file(new MockMultipartFile("file", "selo.png", "image/png", SELO))
                        .param("entidade", "2").param("exercicio", "2023")
                        .param("seloDataAvaliacao", "2023-11-30").param("seloProcessoTCE", "777/2023").param("seloNotaObtida", "91.25")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.seloExistente").value(true))
                .andExpect(jsonPath("$.seloTamanho").value(12));

        // Reading back uses only entity and year as the key, the same pair given to the upload.
        mockMvc.perform(get("/admin/certificados").param("entidade", "2").param("exercicio", "2023").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.seloProcessoTCE").value("777/2023"))
                .andExpect(jsonPath("$.seloNotaObtida").value(91.25))
                .andExpect(jsonPath("$.seloDataAvaliacao").value("2023-11-30"));

        // The image endpoint must return the uploaded array byte for byte.
        mockMvc.perform(get("/admin/certificados/imagem").param("entidade", "2").param("exercicio", "2023").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(content().bytes(SELO));
    }

    @Test
    void rejectsAFileThatIsNotAnImage() throws Exception {
        mockMvc.perform(multipart("/admin/certificados").file(new MockMultipartFile("file", "selo.txt", "text/plain", SELO))
                        .param("entidade", "2").param("exercicio", "2022")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isBadRequest());

        // The rejected upload stored nothing for 2022, so the image lookup answers 404.
        mockMvc.perform(get("/admin/certificados/imagem").param("entidade", "2").param("exercicio", "2022").with(httpBasic("admin", "admin")))
                .andExpect(status().isNotFound());
    }
}
