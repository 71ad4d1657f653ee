/*
 * Lists the health documents by name, in order, and then downloads document 2, checking that it is
 * served as application/pdf.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class DocumentosResourceTest extends PortalTest {

    @Test
    void listsTheHealthDocumentsAndServesOneAsPdf() throws Exception {
        mockMvc.perform(get("/api/documentos-saude"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].nome",
                        contains("PLANO MUNICIPAL DE SAUDE 2022-2025.pdf", "RELATORIO ANUAL DE GESTAO 2023.pdf")));

        // Only the start of the body is checked: the %PDF-1.4 header of the file stored under id
        // 2. Nothing past that header is compared.
        mockMvc.perform(get("/api/documentos-saude/2"))
                .andExpect(status().isOk())
                .andExpect(content().contentType("application/pdf"))
                .andExpect(content().string(startsWith("%PDF-1.4")));
    }
}
