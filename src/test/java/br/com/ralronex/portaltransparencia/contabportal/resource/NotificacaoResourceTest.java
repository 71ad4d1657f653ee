/*
 * Checks notifications in two steps. First it lists the notifications for a path in an
 * entity-year, then it downloads the file of a notification by id, once with a stored file and
 * once without.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NotificacaoResourceTest extends PortalTest {

    @Test
    void listsTheActiveNotificationsOfAPathAndServesTheirFile() throws Exception {
        // containsInAnyOrder demands exactly ids 1 and 4, in any order, so any other notification
        // showing up for /inicio fails the test.
        mockMvc.perform(get("/api/notificacao").param("entidade", "1").param("exercicio", "2024").param("path", "/inicio"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", containsInAnyOrder(1, 4)))
                .andExpect(jsonPath("$[?(@.id == 1)].titulo", contains("Manutenção programada")));

        // The file path takes only the notification id; no entity or year is sent.
        byte[] arquivo = mockMvc.perform(get("/api/notificacao/{id}/arquivo", 3))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();
        // The first eight bytes must be the PDF header. The String constructor throws if the body
        // is shorter than eight bytes.
        assertThat(new String(arquivo, 0, 8, StandardCharsets.US_ASCII)).isEqualTo("%PDF-1.4");

        // Notification 1 has no file, yet it still answers 200, with an empty body.
        byte[] semArquivo = mockMvc.perform(get("/api/notificacao/{id}/arquivo", 1))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();
        assertThat(semArquivo).isEmpty();
    }
}
