/*
 * Checks the municipal emenda report in its two accepted export formats, and checks that any other
 * format is rejected. The CSV case matches raw text with semicolon separators and Brazilian number
 * formatting. The PDF case loads the returned bytes with PDFBox and searches the extracted text.
 * Both cases check that one author string from the fixtures is absent from the municipal export.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class EmendaParlamentarContabilidadeReportResourceTest extends PortalTest {

    private static final String BASE = "/api/emendas-parlamentares/contabilidade/report";

    @Test
    void municipalEmendasExportAsCsvAndAnUnknownTypeIsRejected() throws Exception {
        // Amounts use a dot for thousands and a comma for decimals, so 4000.00 appears as
        // 4.000,00. The first expected line joins entity, year, three text fields and the amount
        // with ';'.
        mockMvc.perform(get(BASE + "/municipais").param("entidade", "1").param("exercicio", "2024").param("exportType", "csv"))
                .andExpect(status().isOk())
                .andExpect(content().contentTypeCompatibleWith("text/csv"))
                .andExpect(content().string(containsString("1;2024;TRANSFERENCIA ESPECIAL;INDIVIDUAL;JOSE CARLOS PEREIRA;4.000,00")))
                .andExpect(content().string(containsString("ANA PAULA LIMA;2.500,00")))
                .andExpect(content().string(not(containsString("DEPUTADO FEDERAL EXEMPLO"))));

        // An unsupported exportType gets 400, and the message names the rejected value.
        mockMvc.perform(get(BASE + "/municipais").param("entidade", "1").param("exercicio", "2024").param("exportType", "xlsx"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Tipo de relatório inválido: xlsx"));
    }

    @Test
    void municipalEmendasExportAsPdfWithTheirRowsAndTotal() throws Exception {
        byte[] pdf = mockMvc.perform(get(BASE + "/municipais").param("entidade", "1").param("exercicio", "2024").param("exportType", "pdf"))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_PDF))
                .andReturn().getResponse().getContentAsByteArray();

        // The try-with-resources block closes the loaded document. The expected strings join each
        // name and amount with a single space, the way they come out of the stripped text.
        try (PDDocument document = PDDocument.load(pdf)) {
            // The printed total 6.500,00 is 4.000,00 + 2.500,00, the two listed rows.
            assertThat(new PDFTextStripper().getText(document))
                    .contains("Listagem das Emendas Municipais", "JOSE CARLOS PEREIRA 4.000,00", "ANA PAULA LIMA 2.500,00",
                            "Total 6.500,00")
                    .doesNotContain("DEPUTADO FEDERAL EXEMPLO");
        }
    }
}
