/*
 * Checks commitment totals, the detail of one commitment and its printed commitment note. Totals
 * and detail go through mockMvc with JSON assertions. The note is fetched over HTTP with
 * restTemplate as raw bytes and is checked only for status, content type and PDF signature.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class EmpenhoResourceTest extends PortalTest {

    @Test
    void commitmentsAreTotalledDetailedAndPrintedAsNote() throws Exception {
        // valorAPagar 6385.00 equals 33500.00 − 100.00 − 26970.00 − 45.00, the same netting the
        // detail below shows for commitment 1 (1000.00 − 100.00 − 570.00 − 45.00 = 285.00).
        mockMvc.perform(get("/empenhos/totais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorEmpenhado").value(33500.0))
                .andExpect(jsonPath("$.valorAnulado").value(100.0))
                .andExpect(jsonPath("$.valorLiquidado").value(27900.0))
                .andExpect(jsonPath("$.valorPago").value(26970.0))
                .andExpect(jsonPath("$.valorAPagar").value(6385.0));

        // Commitment 1/2024: 1000.00, 100.00 annulled, 900.00 liquidated, 45.00 retained, 570.00 paid.
        mockMvc.perform(get("/empenhos/detalhe").param("entidade", "1").param("exercicio", "2024")
                        .param("empenho", "1").param("unidadeOrcamentaria", "02001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("ALFA COMERCIO DE MATERIAIS LTDA"))
                .andExpect(jsonPath("$.valorLiquidado").value(900.0))
                .andExpect(jsonPath("$.valorRetido").value(45.0))
                .andExpect(jsonPath("$.valorAPagar").value(285.0));

        // The note is requested with the same four keys as the detail, written directly into the
        // query string.
        ResponseEntity<byte[]> nota = restTemplate.getForEntity(
                "/empenhos/nota-empenho?entidade=1&exercicio=2024&empenho=1&unidadeOrcamentaria=02001", byte[].class);
        assertThat(nota.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(nota.getHeaders().getContentType()).isEqualTo(MediaType.APPLICATION_PDF);
        // The first five bytes, read as ISO-8859-1, must be %PDF-, the header that opens a PDF
        // file; nothing deeper in the body is parsed.
        assertThat(new String(nota.getBody(), 0, 5, StandardCharsets.ISO_8859_1)).isEqualTo("%PDF-");
    }
}
