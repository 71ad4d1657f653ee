/*
 * Checks that the note of commitment comes back as a PDF and holds the expected printed lines. The
 * test fetches the PDF bytes through the mockMvc inherited from OxyTest, loads them with PDFBox
 * and extracts the text. It then asserts that header, empenho, creditor, element and item lines
 * all appear.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * The note of commitment in the Oxy mode: the empenho's report data from the contabilidade stand-in
 * (stubs/data/contabilidade.json), printed by reports/nota_empenho_oxy.jasper, compiled at build time.
 */
class NotaEmpenhoOxyTest extends OxyTest {

    @Test
    void noteOfCommitmentIsAPdfOfTheEmpenho() throws Exception {
        // Entity, exercise and id together select empenho 1/2024. Besides status 200, the response
        // must declare the PDF content type.
        byte[] pdf = mockMvc.perform(get("/empenhos/nota-empenho").param("entidade", "1").param("exercicio", "2024").param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_PDF))
                .andReturn().getResponse().getContentAsByteArray();

        // Try-with-resources closes the loaded document even when an assertion fails. Text is
        // compared with contains, so the spacing printed by the report matters, such as the two
        // spaces around the dash in the empenho line.
        try (PDDocument document = PDDocument.load(pdf)) {
            assertThat(new PDFTextStripper().getText(document))
                    .contains("PREFEITURA MUNICIPAL DE PORTO VELHO", "Exercício 2024", "Empenho 1/2024  -  ORDINARIO",
                            "Credor 101 - ALFA COMERCIO DE MATERIAIS LTDA", "Elemento 3.3.90.30 - MATERIAL DE CONSUMO",
                            "1 MATERIAL DE EXPEDIENTE - RESMA DE PAPEL A4 100 UN");
        }
    }
}
